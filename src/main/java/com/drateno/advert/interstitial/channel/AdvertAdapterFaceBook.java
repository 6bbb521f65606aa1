/*
 * Wraps an Audience Network interstitial in the same adapter contract. onCreateApplication copies
 * a configuration value into a static id, and each reloadInterstitialAdvert destroys the current
 * ad and creates and loads a new one with that id. showIntersititalAdvert relies only on the SDK's
 * loaded state and reports error code 2 when no ad is ready. The callback stored by show receives
 * display, click and dismiss events. Dismissal and onDestroy both destroy the ad, so a new reload
 * is needed before the next show.
 */
package com.drateno.advert.interstitial.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.drateno.advert.interstitial.AdInterstitialAdapterBase;
import com.drateno.advert.interstitial.Yodo1InterstitialCallback;
import com.drateno.advert.plugin.facebook.AdConfigFaceBook;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;

public class AdvertAdapterFaceBook extends AdInterstitialAdapterBase {

    private Yodo1InterstitialCallback intersititalCallback;
    /**
     * Replaced on every reload and set to null after dismissal or onDestroy; show treats null the
     * same as not loaded.
     */
    private InterstitialAd interstitialAd;

    @Override
    public void onCreateApplication(Application application) {
        // Each reload passes the current static value to the new ad, so a change here applies from
        // the next reload.
        AdConfigFaceBook.INTERSTITIAL_ID = Yodo1PropertiesUtils.getInstance().getBasicConfigValue("ad_facebook_sdk_key");
    }

    @Override
    public String getAdvertCode() {
        return "FaceBook";
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            // Nulling after destroy makes show report error 2 instead of touching a released ad.
            interstitialAd = null;
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }


    @Override
    public void showIntersititalAdvert(Activity activity, Yodo1InterstitialCallback callback) {
        intersititalCallback = callback;
        // No local flag is kept; readiness comes only from the SDK, so a still-loading ad also
        // takes the error path.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else if (intersititalCallback != null) {
            intersititalCallback.onAdError(2, "未成功预加载", getAdvertCode());
        }
    }

    @Override
    public void reloadInterstitialAdvert(Activity activity) {
        if (interstitialAd != null) {
            // Any existing ad, even one already loaded and unshown, is dropped before the new
            // request starts.
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // Create the interstitial unit with a placement ID.
        interstitialAd = new InterstitialAd(activity, AdConfigFaceBook.INTERSTITIAL_ID);

        // Set the adListener
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd();
    }

    /**
     * Display sends event 4, click sends 2 and dismissal sends 0; onAdLoaded does nothing because
     * show asks the SDK directly.
     */
    private InterstitialAdListener adListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            if (intersititalCallback != null) {
                intersititalCallback.onEvent(4,  getAdvertCode());
            }
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            if (intersititalCallback != null) {
                intersititalCallback.onEvent(0, getAdvertCode());
            }
            // Destroying here means a later show fails with error 2 until reloadInterstitialAdvert
            // runs again.
            interstitialAd.destroy();
            interstitialAd = null;
        }

        // Only logged; the caller learns of the failure only when a later show reports error 2.
        @Override
        public void onError(Ad ad, AdError adError) {
            // Interstitial ad failed to load
            YLog.e("Advert 异常码： " + adError.getErrorCode() + " 错误信息：" + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
            if (intersititalCallback != null) {
                intersititalCallback.onEvent(2, getAdvertCode());
            }
        }
    };
}
