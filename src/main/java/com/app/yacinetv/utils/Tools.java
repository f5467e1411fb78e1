/*
 * Stateless static helpers used by the screens. They check the device's network interfaces for a
 * VPN, build a warning dialog and the toolbar, copy the ads config into AdsPref, start the share
 * and rate intents for this package's store page, and post delayed work to the main thread.
 */
package com.app.yacinetv.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.yacinetv.R;
import com.app.yacinetv.databases.prefs.AdsPref;
import com.app.yacinetv.models.Ads;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class Tools {

    private static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

    // a VPN shows as a tunnel interface (tun0, ppp0) that is up
    public static boolean isVpnConnectionAvailable() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // matches needs the whole name to fit the pattern, so tun0 counts but a name that
                // merely contains "tun" further in does not.
                if (networkInterface.isUp() && networkInterface.getName().matches("(tun|ppp).*")) {
                    return true;
                }
            }
        } catch (SocketException ignored) {
        }
        return false;
    }

    public static void showWarningDialog(Activity activity, String title, String message) {
        new MaterialAlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.option_ok, null)
                .show();
    }

    public static void saveAds(AdsPref adsPref, Ads ads) {
        // ads must not be null; each of its null fields removes the matching key, so AdsPref falls
        // back to that key's default.
        adsPref.saveAds(ads.ad_status, ads.splash_ads_type, ads.admob_interstitial_splash_id, ads.fan_interstitial_splash_id, ads.applovin_interstitial_splash_id);
    }

    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, String title, boolean backButton) {
        activity.setSupportActionBar(toolbar);
        // getSupportActionBar gives a bar only after setSupportActionBar, so these two calls have
        // to come after it.
        activity.getSupportActionBar().setTitle(title);
        // This only shows the up arrow; each screen still handles the tap itself, as
        // ActivityPrivacyPolicy does with its navigation listener.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(backButton);
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, PLAY_STORE_URL + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
    }

    public static void rateApp(Activity activity) {
        try {
            // The market: scheme needs a store app; without one, startActivity throws
            // ActivityNotFoundException and the web address of the same page is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_URL + activity.getPackageName())));
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        // A new main-looper Handler for each call; nothing is returned that could cancel the
        // runnable before it runs.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

}
