// Stand-in for OneSignal push.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum LOG_LEVEL { NONE, VERBOSE }

    public static String appId;

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
    }

    /**
     * Empty here, unlike OneSignal, which initializes the SDK.
     */
    public static void initWithContext(Context context) {
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }

    public static void unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
    }

    public static void pauseInAppMessages(boolean pause) {
    }

    public static void setLocationShared(boolean shared) {
    }
}
