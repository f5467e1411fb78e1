/*
 * Shows a full-screen interstitial ad from one of three ad networks during a splash screen, then
 * moves to the next screen. loadInterstitialSplash picks the network from a string, initializes
 * that SDK if needed and hands off to a per-network loader, which shows the ad as soon as it
 * loads. Load failures, display failures and dismissals all end in startNextActivity, which starts
 * the supplied intent and finishes the held activity. The loaders and startNextActivity use the
 * Activity from the one-argument constructor; the no-argument constructor leaves it null.
 */
package com.evlazo.ads.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdSplashManager {

    /**
     * Screen that hosts the ads, is passed to each SDK's load call and is finished once the next
     * activity starts.
     */
    private Activity activity;
    private MaxInterstitialAd maxInterstitialAd;
    private InterstitialAd fanInterstitialAd;

    /**
     * Set only by the MAX load callback and never reset, so it stays true for later calls on the
     * same instance.
     */
    private boolean isMaxAdLoaded = false;

    public AdSplashManager() {
    }

    public AdSplashManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Initializes all three SDKs up front; the mediation provider is set before initializeSdk, the
     * same order used in the applovin branch.
     */
    public void initAd(Context context) {
        MobileAds.initialize(context);
        AudienceNetworkAds.initialize(context);
        AppLovinSdk.getInstance(context).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(context);
    }

    public void loadInterstitialSplash(String enableAds, String adNetwork, String admobInterstitialId, String fanInterstitialId, String appLovinInterstitialId, Intent activityIntent) {
        // Any value other than "1" skips ads and goes straight to the next activity.
        if (enableAds.equalsIgnoreCase("1")) {
            // adNetwork must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (adNetwork) {
                case "admob":
                    // The AdMob request waits for the initialization callback, so no load starts
                    // before the SDK is ready.
                    MobileAds.initialize(activity, initializationStatus -> {
                        loadAdMobInterstitialAd(activityIntent, admobInterstitialId);
                    });
                    break;
                case "fan":
                    if (AudienceNetworkAds.isInitialized(activity.getApplicationContext())) {
                        loadFanInterstitialAd(activityIntent, fanInterstitialId);
                    } else {
                        // Unlike the other branches, loading begins right after initialize is
                        // called, without a completion callback.
                        AudienceNetworkAds.initialize(activity);
                        loadFanInterstitialAd(activityIntent, fanInterstitialId);
                    }
                    break;
                case "applovin":
                    if (AppLovinSdk.getInstance(activity.getApplicationContext()).isInitialized()) {
                        loadMaxInterstitialAd(activityIntent, appLovinInterstitialId);
                    } else {
                        AppLovinSdk.getInstance(activity.getApplicationContext()).setMediationProvider(AppLovinMediationProvider.MAX);
                        // The load runs in the completion callback, so the MAX ad unit is only
                        // created after the SDK reports its configuration.
                        AppLovinSdk.initializeSdk(activity.getApplicationContext(), configuration -> {
                            loadMaxInterstitialAd(activityIntent, appLovinInterstitialId);
                        });
                    }
                    break;
                // Unknown network names show no ad and continue immediately.
                default:
                    startNextActivity(activityIntent);
                    break;
            }
        } else {
            startNextActivity(activityIntent);
        }
    }

    private void loadAdMobInterstitialAd(Intent activityIntent, String interstitialId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Shows the loaded ad at once and moves on when it is dismissed or fails to show; a failed
        // load moves on directly.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, interstitialId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                interstitialAd.show(activity);
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        startNextActivity(activityIntent);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        startNextActivity(activityIntent);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                startNextActivity(activityIntent);
            }
        });
    }

    private void loadFanInterstitialAd(Intent activityIntent, String interstitialId) {
        // Kept in a field because the listener's onAdLoaded calls show on this instance.
        fanInterstitialAd = new InterstitialAd(activity, interstitialId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                startNextActivity(activityIntent);
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Load errors and other reported errors both end the splash.
                startNextActivity(activityIntent);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fanInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // The listener is attached through the load config, so it receives callbacks from this
        // loadAd call.
        InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = fanInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        fanInterstitialAd.loadAd(interstitialLoadAdConfig);
    }

    private void loadMaxInterstitialAd(Intent activityIntent, String interstitialId) {
        // Stored in a field so the listener can call showAd on the same instance once it loads.
        maxInterstitialAd = new MaxInterstitialAd(interstitialId, activity);
        maxInterstitialAd.loadAd();
        maxInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                isMaxAdLoaded = true;
                maxInterstitialAd.showAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                startNextActivity(activityIntent);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                startNextActivity(activityIntent);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                startNextActivity(activityIntent);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }
        });
        // fallback: move on after a fixed delay
        if (!isMaxAdLoaded){
            // Uses the calling thread's looper and fires 2700 ms later, independently of the
            // listener callbacks.
            new Handler().postDelayed(() -> {
                startNextActivity(activityIntent);
            }, 2700);
        }
    }

    /**
     * A null intent does nothing, leaving the splash activity open; otherwise finishing the
     * activity removes it from the back stack.
     */
    private void startNextActivity(Intent intent) {
        if (intent != null) {
            activity.startActivity(intent);
            activity.finish();
        }
    }

}
