/*
 * Stand-in for the Facebook Audience Network (ad service, outside code): an interstitial that loads in the background, shows once per load and reports nothing once
 * destroyed.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

    private static final String TAG = "AudienceNetwork";

    private final String placementId;

    private InterstitialAdListener adListener;

    private boolean loaded = false;

    private boolean destroyed = false;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Every load succeeds in this stub; the Audience Network fetches the ad and may report onError
     * instead.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                loaded = true;
                Log.i(TAG, "interstitial " + placementId + " loaded");
                adListener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * No onInterstitialDismissed or onAdClicked ever follows here.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            Log.i(TAG, "interstitial " + placementId + " shown");
            adListener.onInterstitialDisplayed(this);
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
