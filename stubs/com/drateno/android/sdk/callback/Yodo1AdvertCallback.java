/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): what a video or interstitial show reports.
 */
package com.drateno.android.sdk.callback;

import com.drateno.android.sdk.entity.AdError;
import com.drateno.android.sdk.entity.AdEvent;

public interface Yodo1AdvertCallback {

    void onEvent(AdEvent adEvent, String advertCode);

    void onAdError(AdError adError, String advertCode);
}
