// Stand-in for AdMob.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {

    /**
     * Does nothing here, unlike AdMob, which starts the SDK.
     */
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes with a null status, unlike AdMob's real status.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
    }

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object initializationStatus);
    }
}
