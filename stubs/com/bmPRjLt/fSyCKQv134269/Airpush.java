/* Stand-in for the Airpush SDK, an ad service: keeps what was asked of it and shows no ad. */
package com.bmPRjLt.fSyCKQv134269;

import android.content.Context;

public class Airpush {
    private static boolean pushNotificationStarted;
    private static int smartWallAdsAsked;

    public Airpush(Context context) {
    }

    public void startPushNotification(boolean testMode) {
        pushNotificationStarted = true;
    }

    public void startSmartWallAd() {
        smartWallAdsAsked++;
    }

    public static boolean isPushNotificationStarted() {
        return pushNotificationStarted;
    }

    public static int getSmartWallAdsAsked() {
        return smartWallAdsAsked;
    }
}
