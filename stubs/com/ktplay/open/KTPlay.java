/*
 * Stand-in for KTPlay (community service; outside code): each call is logged.
 */
package com.ktplay.open;

import android.app.Activity;
import android.util.Log;

public class KTPlay {

    private static final String TAG = "KTPlay";

    /**
     * appSecret is ignored and the key is never checked.
     */
    public static void startWithAppKey(Activity activity, String appKey, String appSecret) {
        Log.i(TAG, "startWithAppKey " + appKey);
    }

    public static void show() {
        Log.i(TAG, "show");
    }

    public static void showRedemptionView() {
        Log.i(TAG, "showRedemptionView");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }
}
