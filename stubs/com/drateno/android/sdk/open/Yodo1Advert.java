/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): one rewarded video, loaded in the background after initSDK and after each show;
 * interstitials shown through the loaded adapters, asked in turn.
 */
package com.drateno.android.sdk.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.drateno.advert.interstitial.AdInterstitialAdapterBase;
import com.drateno.advert.interstitial.Yodo1InterstitialCallback;
import com.drateno.android.sdk.callback.Yodo1AdvertCallback;
import com.drateno.android.sdk.entity.AdError;
import com.drateno.android.sdk.entity.AdEvent;

public class Yodo1Advert {

    private static final String TAG = "Yodo1Advert";

    /** Error code of a show with no ad loaded. */
    private static final int NOT_LOADED = 2;

    private static boolean videoLoaded = false;

    static void loadVideo() {
        new Handler(Looper.getMainLooper()).post(() -> {
            videoLoaded = true;
            Log.i(TAG, "video loaded");
        });
    }

    public static boolean videoAdIsLoaded(Activity activity) {
        return videoLoaded;
    }

    public static void showVideoAd(Activity activity, Yodo1AdvertCallback callback) {
        if (!videoLoaded) {
            callback.onAdError(new AdError(NOT_LOADED, "no video loaded"), "video");
            return;
        }
        videoLoaded = false;
        Log.i(TAG, "video shown");
        callback.onEvent(AdEvent.DISPLAY, "video");
        callback.onEvent(AdEvent.FINISH, "video");
        callback.onEvent(AdEvent.CLOSE, "video");
        loadVideo();
    }

    /**
     * Asks each adapter to show until one does not answer error 2; the asked adapter then reloads.
     */
    public static void showInterstitialAd(Activity activity, Yodo1AdvertCallback callback) {
        for (AdInterstitialAdapterBase adapter : Yodo1Game.adapters) {
            final boolean[] notLoaded = {false};
            adapter.showIntersititalAdvert(activity, new Yodo1InterstitialCallback() {
                @Override
                public void onEvent(int code, String advertCode) {
                    callback.onEvent(code == 0 ? AdEvent.CLOSE : code == 2 ? AdEvent.CLICK : AdEvent.DISPLAY, advertCode);
                }

                @Override
                public void onAdError(int code, String message, String advertCode) {
                    Log.i(TAG, advertCode + " interstitial error " + code + ": " + message);
                    if (code == NOT_LOADED) {
                        notLoaded[0] = true;
                    } else {
                        callback.onAdError(new AdError(code, message), advertCode);
                    }
                }
            });
            adapter.reloadInterstitialAdvert(activity);
            if (!notLoaded[0]) {
                return;
            }
        }
        callback.onAdError(new AdError(NOT_LOADED, "no interstitial loaded"), "");
    }
}
