package com.app.yacinetv;

public class Config {

    // the panel's config; the stub panel of stubs/ serves it on this machine
    public static String JSON_URL = "http://localhost:8000/config.json";
    public static String JSON_BASE_URL = "";
    public static String JSON_FILE = "";
    public static String REST_API_KEY = "";

}
