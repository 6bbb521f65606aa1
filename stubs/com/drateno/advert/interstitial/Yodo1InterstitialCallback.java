/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): what an interstitial adapter reports. Event codes: 0 closed, 2 clicked, 4 displayed;
 * error 2: no ad loaded.
 */
package com.drateno.advert.interstitial;

public interface Yodo1InterstitialCallback {

    void onEvent(int code, String advertCode);

    void onAdError(int code, String message, String advertCode);
}
