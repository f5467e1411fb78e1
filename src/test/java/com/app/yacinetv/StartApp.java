/*
 * Starts ActivitySplash under Robolectric with a chosen SIM country and reports what it led to;
 * AppTest reuses open() for its start tests.
 */
package com.app.yacinetv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.app.yacinetv.activities.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

// The app's start under Robolectric: the launcher, ActivitySplash, with the SIM country -Dcountry
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        // With no -Dcountry the SIM country is fr; the output gives the started screen and its
        // redirect_url, or the latest toast when no screen was started.
        Intent next = shadowOf(open(System.getProperty("country", "fr"))).getNextStartedActivity();
        System.out.println(next != null ? "Opened " + next.getComponent().getShortClassName() + " " + next.getStringExtra("redirect_url")
                : "Stayed on the splash, toast: " + ShadowToast.getTextOfLatestToast());
    }

    // runs the main looper until the splash opens a screen or shows a toast, 5 seconds at most
    static ActivitySplash open(String country) throws InterruptedException {
        ActivityController<ActivitySplash> controller = Robolectric.buildActivity(ActivitySplash.class);
        // The country is set on the TelephonyManager shadow before setup() runs the lifecycle, so
        // the splash sees it from its first callback.
        shadowOf(controller.get().getSystemService(TelephonyManager.class)).setSimCountryIso(country);
        ActivitySplash splash = controller.setup().get();
        // Each round sleeps 100 ms so the background downloads can progress in real time, then
        // idle runs what they posted to the main looper; peek, not get, leaves the intent for the
        // caller.
        for (int i = 0; i < 50 && shadowOf(splash).peekNextStartedActivity() == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returned even when nothing happened within 50 rounds, and getNextStartedActivity then
        // gives null.
        return splash;
    }
}
