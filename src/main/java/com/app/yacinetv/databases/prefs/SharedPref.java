/*
 * Keeps the panel config's settings and the user's player orientation in the private "setting"
 * preferences. Each save method writes a group of related keys in one edit that is applied in the
 * background, and the getters return "" or 0 for a key that was never written. This class has no
 * getters for panel_url, youtube_api_key, redirect_url, the external player keys or the promote
 * keys.
 */
package com.app.yacinetv.databases.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    private final SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public void saveConfig(String panelUrl) {
        sharedPreferences.edit().putString("panel_url", panelUrl).apply();
    }

    /**
     * A null argument removes its key, so the matching getter falls back to "".
     */
    public void saveCredentials(String youtubeApiKey, String moreAppsUrl, String privacyPolicy, String redirectUrl, String onesignalAppId) {
        sharedPreferences.edit()
                .putString("youtube_api_key", youtubeApiKey)
                .putString("more_apps_url", moreAppsUrl)
                .putString("privacy_policy", privacyPolicy)
                .putString("redirect_url", redirectUrl)
                .putString("onesignal_app_id", onesignalAppId)
                .apply();
    }

    public void saveExternalPlayer(String externalPlayerId, boolean externalPlayer) {
        sharedPreferences.edit()
                .putString("external_player_id", externalPlayerId)
                .putBoolean("external_player", externalPlayer)
                .apply();
    }

    public void savePromoteSetting(boolean showDescription, boolean status, String preview, String url) {
        sharedPreferences.edit()
                .putBoolean("promote_show_description", showDescription)
                .putBoolean("promote_status", status)
                .putString("promote_preview", preview)
                .putString("promote_url", url)
                .apply();
    }

    public String getOnesignalKey() {
        return sharedPreferences.getString("onesignal_app_id", "");
    }

    /**
     * Removes the key instead of writing "", so getOnesignalKey returns its default; the
     * redirection-country test expects exactly that empty value.
     */
    public void resetOnesignalKey() {
        sharedPreferences.edit().remove("onesignal_app_id").apply();
    }

    public String getMoreAppsUrl() {
        return sharedPreferences.getString("more_apps_url", "");
    }

    public String getPrivacyPolicy() {
        return sharedPreferences.getString("privacy_policy", "");
    }

    /**
     * 0 until updatePlayerOrientation is called.
     */
    public int getPlayerOrientation() {
        return sharedPreferences.getInt("player_orientation", 0);
    }

    /**
     * position is the row chosen in the player mode dialog; the tests read 0 as portrait and 1 as
     * landscape.
     */
    public void updatePlayerOrientation(int position) {
        sharedPreferences.edit().putInt("player_orientation", position).apply();
    }

}
