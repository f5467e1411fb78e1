/*
 * Downloads one URL and parses its whole body with Gson into an AppController. Try-with-resources
 * closes the stream even when parsing throws.
 */
package com.app.yacinetv.utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class JsonTaskManager {

    private final String url;

    public JsonTaskManager(String url) {
        this.url = url;
    }

    // blocking download: call it off the main thread
    public AppController getAppControllerCallback() throws IOException {
        try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            // An empty body gives null; malformed JSON throws Gson's unchecked
            // JsonSyntaxException, not IOException.
            return new Gson().fromJson(reader, AppController.class);
        }
    }

}
