/*
 * Stand-in for AdMob (Google Mobile Ads; ad service, outside code): an interstitial that loads in the background and shows once per load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "AdMob";

    private String adUnitId;

    private AdListener adListener;

    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            Log.i(TAG, "interstitial " + adUnitId + " loaded");
            adListener.onAdLoaded();
        });
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i(TAG, "interstitial " + adUnitId + " shown");
            adListener.onAdOpened();
        }
    }
}
