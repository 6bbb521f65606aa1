/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): the device's id.
 */
package com.drateno.android.sdk.open;

import android.content.Context;
import android.provider.Settings;

public class Yodo1GameUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
