/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): analytics calls are logged; online parameters come from the SDK config.
 */
package com.drateno.android.sdk.open;

import android.util.Log;

import com.drateno.sdk.kit.Yodo1PropertiesUtils;

import java.util.Map;

public class Yodo1Analytics {

    private static final String TAG = "Yodo1Analytics";

    public static void eventAnalytics(String eventName, Map<String, Object> map) {
        Log.i(TAG, "event " + eventName + " " + map);
    }

    public static void missionBegin(String missionId) {
        Log.i(TAG, "missionBegin " + missionId);
    }

    public static void missionFailed(String missionId, String cause) {
        Log.i(TAG, "missionFailed " + missionId + " " + cause);
    }

    public static void missionCompleted(String missionId) {
        Log.i(TAG, "missionCompleted " + missionId);
    }

    public static void onUse(String item, int number, double price) {
        Log.i(TAG, "onUse " + item + " x" + number + " at " + price);
    }

    public static void onChargeRequest(String productId, String name, double price, String currency,
                                       double coin, String paymentType) {
        Log.i(TAG, "onChargeRequest " + productId + " " + name + " " + price + " " + currency + " "
                + coin + " " + paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        Log.i(TAG, "onChargeSuccess " + orderId);
    }

    public static String getOnlineConfigParams(String key) {
        return Yodo1PropertiesUtils.getInstance().getBasicConfigValue(key);
    }
}
