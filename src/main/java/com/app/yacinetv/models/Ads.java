/*
 * Ads section of the config; Gson matches JSON keys to these exact names, and Tools.saveAds stores
 * them.
 */
package com.app.yacinetv.models;

public class Ads {

    public String ad_status;
    public String splash_ads_type;
    public String admob_interstitial_splash_id;
    public String fan_interstitial_splash_id;
    public String applovin_interstitial_splash_id;

}
