/*
 * Runs the splash screen: it works out which configuration to use, downloads it, stores it and
 * moves on. If a VPN is detected it only shows a warning and goes no further. Otherwise
 * requestConfig, on a background thread, matches the SIM country against two country lists to
 * choose an API key and panel URL, and writes the static Config fields. It then switches to the UI
 * thread to call requestAPI, which needs Config.JSON_BASE_URL and JSON_FILE already set.
 * requestAPI fetches the config, saves ads, credentials, player and promotion settings, and then
 * redirects or shows the splash interstitial before MainActivity.
 */
package com.app.yacinetv.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.app.yacinetv.Config;
import com.app.yacinetv.R;
import com.app.yacinetv.callbacks.CallbackConfig;
import com.app.yacinetv.databases.prefs.AdsPref;
import com.app.yacinetv.databases.prefs.SharedPref;
import com.app.yacinetv.models.Ads;
import com.app.yacinetv.models.Promote;
import com.app.yacinetv.models.Settings;
import com.app.yacinetv.models.UpdateApp;
import com.app.yacinetv.rests.RestConfig;
import com.app.yacinetv.utils.AppController;
import com.app.yacinetv.utils.Constant;
import com.app.yacinetv.utils.JsonTaskManager;
import com.app.yacinetv.utils.Tools;
import com.onesignal.OneSignal;
import com.evlazo.ads.sdk.util.AdSplashManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ActivitySplash extends AppCompatActivity {

    /**
     * Lowercased SIM country ISO; it is matched by substring against the lowercased country lists
     * in requestConfig.
     */
    private String countryISO;
    private SharedPref sharedPref;
    private AdsPref adsPref;
    private Settings settings;
    private Ads ads;
    private Promote promote;
    private UpdateApp updateApp;
    private AdSplashManager adSplashManager;
    /**
     * Holds the config request subscription so that onDestroy can dispose it if the activity goes
     * away before the result arrives.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // With no SIM the ISO code is empty, and the default branch below is taken.
        countryISO = telephonyManager.getSimCountryIso().toLowerCase();
        sharedPref = new SharedPref(this);
        adsPref = new AdsPref(this);
        adSplashManager = new AdSplashManager(this);

        CardView logo = findViewById(R.id.cardLogo);
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.logo);
        logo.startAnimation(shake);

        // With a VPN on, only the warning dialog appears and requestConfig is never called, so the
        // app stays on the splash screen.
        if (Tools.isVpnConnectionAvailable()) {
            Tools.showWarningDialog(this,
                    getString(R.string.vpn_detected),
                    getString(R.string.close_vpn));
        } else {
            requestConfig();
        }
    }

    private void requestConfig() {
        // The JSON fetch and country matching run on a plain thread. Every UI change goes back
        // through runOnUiThread.
        new Thread() {
            public void run() {

                try {
                    JsonTaskManager taskRunner = new JsonTaskManager(Config.JSON_URL);
                    AppController appControllerCallback = taskRunner.getAppControllerCallback();

                    // Splits the URL at its last slash. For example, a/b/c.json gives base a/b/
                    // and file c.json, which requestAPI later passes to RestConfig.
                    Config.JSON_BASE_URL = Config.JSON_URL.substring(0, Config.JSON_URL.lastIndexOf("/")) + "/";
                    Config.JSON_FILE = Config.JSON_URL.substring(Config.JSON_URL.lastIndexOf("/") + 1);

                    String panelUrl;
                    boolean isHasNotification;

                    String REDIRECTION_COUNTRIES_LOWERCASE = appControllerCallback.REDIRECTION_COUNTRIES.toLowerCase();
                    String TARGET_COUNTRIES_LOWERCASE = appControllerCallback.TARGET_COUNTRIES.toLowerCase();

                    // Redirection is checked before the target list, so a country in both lists
                    // takes this branch with notifications off. An empty ISO or an empty list
                    // skips the branch.
                    if (!countryISO.isEmpty() && !REDIRECTION_COUNTRIES_LOWERCASE.isEmpty() && REDIRECTION_COUNTRIES_LOWERCASE.contains(countryISO)) {
                        Config.REST_API_KEY = appControllerCallback.REST_API_KEY_REDIRECTION;
                        panelUrl = appControllerCallback.PANEL_URL_REDIRECTION;
                        isHasNotification = false;
                    } else if (!countryISO.isEmpty() && !TARGET_COUNTRIES_LOWERCASE.isEmpty() && TARGET_COUNTRIES_LOWERCASE.contains(countryISO)) {
                        Config.REST_API_KEY = appControllerCallback.REST_API_KEY_TARGET;
                        panelUrl = appControllerCallback.PANEL_URL_TARGET;
                        isHasNotification = true;
                    } else {
                        Config.REST_API_KEY = appControllerCallback.REST_API_KEY;
                        panelUrl = appControllerCallback.PANEL_URL;
                        isHasNotification = true;
                    }

                    // Saves the chosen panel URL before the API call is scheduled.
                    sharedPref.saveConfig(panelUrl);

                    runOnUiThread(() -> requestAPI(isHasNotification));
                } catch (Exception e) {
                    // Any exception, including a missing country list string, ends here: a toast
                    // is shown and the splash never advances.
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Failed to load App ! Try Again", Toast.LENGTH_SHORT).show());
                }
            }
        }.start();
    }

    private void requestAPI(boolean isHasNotification) {

        // Built from the base URL and file name derived in requestConfig, so requestAPI must not
        // run before that thread has set them.
        final Single<CallbackConfig> callbackConfig = RestConfig.createAPI(Config.JSON_BASE_URL).getConfig(Config.JSON_FILE);
        Disposable disposable = callbackConfig
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {

                    if (result != null && result.status.equals("ok")) {

                        updateApp = result.updateApp;
                        settings = result.settings;
                        ads = result.ads;
                        promote = result.promote;

                        Tools.saveAds(adsPref, ads);

                        // The more-apps URL and the OneSignal id saved here are read back by the
                        // settings screen and by initNotification just below.
                        sharedPref.saveCredentials(settings.youtube_api_key, settings.more_apps_url, settings.privacy_policy, updateApp.redirect_url, settings.onesignal_app_id);
                        // Boolean.parseBoolean gives true only for the text true, in any case;
                        // every other value gives false.
                        sharedPref.saveExternalPlayer(settings.external_player_id, Boolean.parseBoolean(settings.external_player));
                        sharedPref.savePromoteSetting(Boolean.parseBoolean(promote.showDescription), Boolean.parseBoolean(promote.status), promote.preview, promote.url);

                        if (isHasNotification) {
                            // The key comes back from the preferences that saveCredentials wrote
                            // just above.
                            initNotification(sharedPref.getOnesignalKey());
                        } else {
                            sharedPref.resetOnesignalKey();
                        }

                        // When the update flag is set, the redirect screen receives the URL and
                        // the splash finishes without opening MainActivity.
                        if (Boolean.parseBoolean(updateApp.status)) {
                            Intent intent = new Intent(getApplicationContext(), ActivityRedirect.class);
                            intent.putExtra("redirect_url", updateApp.redirect_url);
                            startActivity(intent);
                            finish();
                        } else {
                            startMainActivity();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Failed to load App ! Try Again", Toast.LENGTH_SHORT).show();
                    }

                });
        compositeDisposable.add(disposable);
    }

    private void initNotification(String onesignal_app_id) {
        try {
            Log.d("ActivitySplash", "initNotification with key : " + onesignal_app_id);
            // Verbose logcat output with no visual alerts. Any exception during setup is
            // swallowed, so a bad app id never blocks startup.
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
            OneSignal.initWithContext(this);
            OneSignal.setAppId(onesignal_app_id);
            OneSignal.unsubscribeWhenNotificationsAreDisabled(true);
            OneSignal.pauseInAppMessages(true);
            OneSignal.setLocationShared(false);
        } catch (Exception e) {
        }
    }


    private void startMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        if (adSplashManager != null) {
            // The manager receives the MainActivity intent and the ad settings saved from the
            // config; it handles starting it after the splash ad.
            adSplashManager.loadInterstitialSplash(
                    adsPref.getAdStatus(),
                    adsPref.getSplashAdsType(),
                    adsPref.getAdMobInterstitialSplashId(),
                    adsPref.getFanInterstitialSplashId(),
                    adsPref.getAppLovinInterstitialSplashId(),
                    intent
            );
        } else {
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Marks the app as open both when back is pressed and when the splash is destroyed.
        Constant.isAppOpen = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels a config request that is still pending, so its callback cannot start
        // activities on a destroyed screen.
        compositeDisposable.dispose();
        Constant.isAppOpen = true;
    }
}
