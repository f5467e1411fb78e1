/*
 * Keeps the splash ad settings in the private "ads_setting" preferences. saveAds writes all five
 * values in one edit, and each getter reads one back, falling back to a default when nothing has
 * been saved yet.
 */
package com.app.yacinetv.databases.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AdsPref {

    private final SharedPreferences sharedPreferences;

    public AdsPref(Context context) {
        // This file is separate from SharedPref's "setting", so keys with the same name in the two
        // classes never overwrite each other.
        sharedPreferences = context.getSharedPreferences("ads_setting", Context.MODE_PRIVATE);
    }

    public void saveAds(String adStatus, String splashAdsType, String adMobInterstitialSplashId, String fanInterstitialSplashId, String appLovinInterstitialSplashId) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getter called right after sees the new values; a null argument acts as a removal of its
        // key, and the getter then returns its default.
        sharedPreferences.edit()
                .putString("ad_status", adStatus)
                .putString("splash_ads_type", splashAdsType)
                .putString("admob_interstitial_splash_id", adMobInterstitialSplashId)
                .putString("fan_interstitial_splash_id", fanInterstitialSplashId)
                .putString("applovin_interstitial_splash_id", appLovinInterstitialSplashId)
                .apply();
    }

    public String getAdStatus() {
        // Unlike the other getters, this one defaults to "0" instead of an empty string.
        return sharedPreferences.getString("ad_status", "0");
    }

    public String getSplashAdsType() {
        return sharedPreferences.getString("splash_ads_type", "");
    }

    public String getAdMobInterstitialSplashId() {
        return sharedPreferences.getString("admob_interstitial_splash_id", "");
    }

    public String getFanInterstitialSplashId() {
        return sharedPreferences.getString("fan_interstitial_splash_id", "");
    }

    public String getAppLovinInterstitialSplashId() {
        return sharedPreferences.getString("applovin_interstitial_splash_id", "");
    }

}
