/*
 * Settings section of the config; external_player is a string here, although SharedPref stores
 * that key as a boolean.
 */
package com.app.yacinetv.models;

public class Settings {

    public String youtube_api_key;
    public String more_apps_url;
    public String privacy_policy;
    public String onesignal_app_id;
    public String external_player_id;
    public String external_player;

}
