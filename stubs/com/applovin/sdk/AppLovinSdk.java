// Stand-in for AppLovin MAX.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {

    private static final AppLovinSdk instance = new AppLovinSdk();

    private boolean initialized;

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
    }

    public boolean isInitialized() {
        return initialized;
    }

    public static void initializeSdk(Context context) {
        instance.initialized = true;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        initializeSdk(context);
        // Passes null, unlike AppLovin, which passes the SDK configuration.
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(null));
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(Object configuration);
    }
}
