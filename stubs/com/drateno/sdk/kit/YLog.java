/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): its log. d lines show only once setOnLog(true) has run.
 */
package com.drateno.sdk.kit;

import android.util.Log;

public class YLog {

    private static final String TAG = "YLog";

    private static boolean onLog = false;

    public static void setOnLog(boolean on) {
        onLog = on;
    }

    public static void d(String msg) {
        if (onLog) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
