/*
 * Robolectric tests of the start flow and the settings screens. open() reads stubs/config.json,
 * swaps one piece of text, serves the result twice from a MockWebServer whose address replaces
 * Config.JSON_URL, runs the splash through StartApp.open and reports the screen it started
 * together with that intent's redirect_url. The start tests then check saved preferences, the REST
 * key picked for the SIM country, the update redirect, the failure toast and each ad network. The
 * settings tests go from MainActivity to ActivitySettings and drive its buttons and its player
 * mode dialog.
 */
package com.app.yacinetv;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.yacinetv.activities.ActivityPrivacyPolicy;
import com.app.yacinetv.activities.ActivityRedirect;
import com.app.yacinetv.activities.ActivitySettings;
import com.app.yacinetv.activities.MainActivity;
import com.app.yacinetv.databases.prefs.AdsPref;
import com.app.yacinetv.databases.prefs.SharedPref;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * What open returns for MainActivity: the class name, a space, and the absent redirect_url
     * extra, which string concatenation writes as null.
     */
    private static final String MAIN = MainActivity.class.getName() + " null";
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPref sharedPref = new SharedPref(context);
    private ActivitySettings settings;

    // serves stubs/config.json, with a text replaced, to both of the splash's requests; returns the screen it opened
    private String open(String country, String text, String replacement) throws Exception {
        // A text that does not occur leaves the file unchanged, and so does replacing "" with "",
        // which is how tests ask for the config as it is; the path is resolved against the working
        // directory.
        String config = new String(Files.readAllBytes(Paths.get("stubs/config.json"))).replace(text, replacement);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(config));
        // One response for each of the splash's two requests; MockWebServer answers in the order
        // responses were queued, whatever path is asked for.
        server.enqueue(new MockResponse().setBody(config));
        Config.JSON_URL = server.url("/panel/config.json").toString();
        Intent next = shadowOf(StartApp.open(country)).getNextStartedActivity();
        // Runs only after StartApp.open has returned, when the splash has started a screen, shown
        // a toast or waited out its five seconds.
        server.shutdown();
        // null means nothing was started, as when only the failure toast appeared.
        return next == null ? null : next.getComponent().getClassName() + " " + next.getStringExtra("redirect_url");
    }

    @Test
    public void defaultCountryReachesMainScreenWithSettingsAdsAndPushKeySaved() throws Exception {
        // Cleared first, so the last assertion proves this run passed the app id to OneSignal.
        OneSignal.appId = null;
        // Every "ad_status": "1" in the served config becomes "0", and the splash must still reach
        // MainActivity.
        assertEquals(MAIN, open("fr", "\"ad_status\": \"1\"", "\"ad_status\": \"0\""));
        // The expected values come from stubs/config.json; panel_url is read from the raw
        // preferences, because only saveConfig writes it and SharedPref has no getter for it.
        assertEquals("default-rest-key", Config.REST_API_KEY);
        assertEquals("http://localhost:8000/panel/", context.getSharedPreferences("setting", 0).getString("panel_url", null));
        assertEquals("https://example.com/more-apps", sharedPref.getMoreAppsUrl());
        assertEquals("admob", new AdsPref(context).getSplashAdsType());
        assertEquals("onesignal-app-id", sharedPref.getOnesignalKey());
        assertEquals("onesignal-app-id", OneSignal.appId);
    }

    @Test
    public void targetCountryTakesTheTargetKeyAndNoSimTheDefault() throws Exception {
        // "us" has to pick the target key, and an empty SIM country has to fall back to the
        // default one.
        open("us", "", "");
        assertEquals("target-rest-key", Config.REST_API_KEY);
        open("", "", "");
        assertEquals("default-rest-key", Config.REST_API_KEY);
    }

    @Test
    public void redirectionCountryClearsThePushKey() throws Exception {
        // "dz" still leads to MainActivity, but afterwards the saved push key must read empty.
        assertEquals(MAIN, open("dz", "", ""));
        assertEquals("redirection-rest-key", Config.REST_API_KEY);
        assertEquals("", sharedPref.getOnesignalKey());
    }

    @Test
    public void updateStatusTrueOpensTheRedirectScreen() throws Exception {
        // Matching status together with the redirect_url key that follows it flips only the update
        // section's status and leaves the other "status" fields alone.
        assertEquals(ActivityRedirect.class.getName() + " https://example.com/new-app",
                open("fr", "\"status\": \"false\",\n    \"redirect_url\"", "\"status\": \"true\",\n    \"redirect_url\""));
    }

    @Test
    public void unreachableConfigOrAStatusOtherThanOkShowsTheToast() throws Exception {
        // Nothing listens on port 1, so the download fails and no screen is started.
        Config.JSON_URL = "http://localhost:1/config.json";
        assertNull(shadowOf(StartApp.open("fr")).getNextStartedActivity());
        assertEquals("Failed to load App ! Try Again", ShadowToast.getTextOfLatestToast());

        // Cleared so that the next check cannot pass on the toast from the first case.
        ShadowToast.reset();
        // Every "status": "ok" becomes "failed", so the config is fetched but refused.
        assertNull(open("fr", "\"status\": \"ok\"", "\"status\": \"failed\""));
        assertEquals("Failed to load App ! Try Again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsOnReachTheMainScreenThroughTheSplashAd() throws Exception {
        // The AppLovin and Audience Network classes under stubs/ report a failed load, so for
        // those networks this checks that the splash goes on to MainActivity after the failure.
        for (String network : new String[]{"admob", "fan", "applovin"}) {
            // Every "admob" in the config is replaced, so that network is the one selected.
            assertEquals(MAIN, open("fr", "\"admob\"", "\"" + network + "\""));
        }
    }

    /**
     * Saves a more-apps URL and landscape (1), then builds ActivitySettings from the very intent
     * that MainActivity's settings button started.
     */
    private void openSettings() {
        sharedPref.saveCredentials("", "https://example.com/more", "", "", "");
        sharedPref.updatePlayerOrientation(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_settings).performClick();
        settings = Robolectric.buildActivity(ActivitySettings.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private String label() {
        return ((TextView) settings.findViewById(R.id.txt_current_player_mode)).getText().toString();
    }

    /**
     * idleFor moves the main looper's clock 300 ms ahead, so runnables posted with a delay up to
     * that long run before the next started activity, or null, is read.
     */
    private Intent click(int id) {
        settings.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(settings).getNextStartedActivity();
    }

    // taps the row at position in the player mode dialog, after checking that the saved mode is preselected
    private void choose(int position, int button) {
        click(R.id.btn_switch_player_mode);
        // Robolectric keeps the last shown dialog, so the rows are looked up there rather than on
        // the settings screen.
        RecyclerView rows = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.recycler_view_type);
        assertTrue(rows.isShown());
        assertTrue(((Checkable) rows.findViewHolderForAdapterPosition(sharedPref.getPlayerOrientation()).itemView).isChecked());
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs whatever the button handler posted, so the saved value, the label and the toast are
        // in place for the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playerModeDialogSavesAChangeOnOkOnly() {
        openSettings();
        assertEquals("Landscape", label());
        // Cancel keeps the saved 1 even though row 0 was tapped.
        choose(0, BUTTON_NEGATIVE);
        assertEquals(1, sharedPref.getPlayerOrientation());

        // This time OK saves row 0, the label switches to Portrait and a toast confirms it.
        choose(0, BUTTON_POSITIVE);
        assertEquals(0, sharedPref.getPlayerOrientation());
        assertEquals("Portrait", label());
        assertEquals("player mode changed to portrait", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsButtonsStartTheirScreensAboutShowsTheVersionAndUpGoesBack() {
        openSettings();
        assertEquals(ActivityPrivacyPolicy.class.getName(), click(R.id.btn_privacy_policy).getComponent().getClassName());
        // shareApp wraps its intent in a chooser, so the ACTION_SEND intent is read back from
        // EXTRA_INTENT.
        Intent share = click(R.id.btn_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.app.yacinetv", share.getStringExtra(Intent.EXTRA_TEXT));
        // Robolectric records the intent without looking for an app to handle it, so rateApp's
        // first, market: form is the one seen here.
        assertEquals("market://details?id=com.app.yacinetv", click(R.id.btn_rate).getDataString());
        assertEquals("https://example.com/more", click(R.id.btn_more).getDataString());
        click(R.id.btn_about);
        TextView version = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txt_app_version);
        // The about dialog shows the build's version name after "Version ".
        assertEquals("Version 3.1.3", version.getText().toString());

        // The toolbar's up arrow arrives as android.R.id.home and must finish the screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void privacyPolicyShowsTheSavedPolicy() {
        sharedPref.saveCredentials("", "", "<p>policy</p>", "", "");
        WebView webView = Robolectric.buildActivity(ActivityPrivacyPolicy.class).setup().get().findViewById(R.id.web_view);
        // getLastLoadData holds the last data passed to loadData, here the saved policy unchanged.
        assertEquals("<p>policy</p>", shadowOf(webView).getLastLoadData().data);
    }
}
