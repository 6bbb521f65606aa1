/*
 * Wraps a Google Mobile Ads interstitial in the shared interstitial adapter contract.
 * onCreateApplication reads the ad unit id from basic configuration into a static field on
 * AdConfigAdMob. onCreate reads that field when it builds the ad, so it must run after
 * onCreateApplication. reloadInterstitialAdvert starts a load, and the listener keeps isLoaded in
 * step with the SDK. showIntersititalAdvert shows the ad only when the flag and the SDK both
 * report it loaded; otherwise it reports error code 2 to the caller's callback.
 */
package com.drateno.advert.interstitial.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.drateno.advert.interstitial.AdInterstitialAdapterBase;
import com.drateno.advert.interstitial.Yodo1InterstitialCallback;
import com.drateno.advert.plugin.admob.AdConfigAdMob;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;

public class AdvertAdapterAdMob extends AdInterstitialAdapterBase {

    /**
     * Null until onCreate runs; reload and show both check for null, so before onCreate nothing
     * loads and show reports error 2.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Built once and reused for every load request.
     */
    private AdRequest adRequest;
    private Yodo1InterstitialCallback intersititalCallback;
    /**
     * Only onAdLoaded sets this true; reload, show, close and load failure all clear it, so each
     * show needs its own successful load.
     */
    private boolean isLoaded = false;

    @Override
    public void onCreateApplication(Application application) {
        // Static and shared, and read later by onCreate, so a value set here only reaches ads
        // created afterwards.
        AdConfigAdMob.INTERSTITIAL_ID = Yodo1PropertiesUtils.getInstance().getBasicConfigValue("ad_admob_interstitial_id");
    }

    @Override
    public String getAdvertCode() {
        return "AdMob";
    }

    @Override
    public void onCreate(Activity activity) {
        mInterstitialAd = new InterstitialAd(activity);
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.setAdUnitId(AdConfigAdMob.INTERSTITIAL_ID);
        // adListener is a field initializer, so it is already assigned before any lifecycle method
        // such as this one runs.
        mInterstitialAd.setAdListener(adListener);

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

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void reloadInterstitialAdvert(Activity activity) {
        if (mInterstitialAd != null) {
            // A load is requested only when the SDK holds no loaded ad. The flag is cleared then,
            // and only onAdLoaded sets it true again.
            if (!mInterstitialAd.isLoaded()) {
                isLoaded = false;
                mInterstitialAd.loadAd(adRequest);
            }
        }

    }

    @Override
    public void showIntersititalAdvert(Activity activity, Yodo1InterstitialCallback callback) {
        // Stored before the check so the listener's later open, leave and close events reach the
        // caller of this show.
        intersititalCallback = callback;
        if (isLoaded && mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (intersititalCallback != null) {
            intersititalCallback.onAdError(2, "未成功预加载", getAdvertCode());
        }
        // Cleared whether or not the ad was shown, so a second show without another load fails
        // with error 2.
        isLoaded = false;
    }

    /**
     * Turns SDK callbacks into callback events: close sends 0, open sends 4 and leaving the app
     * sends 2; a failed load is only logged.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            isLoaded = false;
            if (intersititalCallback != null) {
                intersititalCallback.onEvent(0, getAdvertCode());
            }
        }

        @Override
        public void onAdFailedToLoad(int adErrorCode) {
            // Code to be executed when an ad request fails.
            isLoaded = false;
            YLog.d("Advert, Admob Interstitial onAdFailedToLoad, adErrorCode = " + adErrorCode);
        }

        @Override
        public void onAdOpened() {
            if (intersititalCallback != null) {
                intersititalCallback.onEvent(4, getAdvertCode());
            }
        }

        @Override
        public void onAdLeftApplication() {
            // Code to be executed when the user has left the app.
            if (intersititalCallback != null) {
                intersititalCallback.onEvent(2, getAdvertCode());
            }
        }

        @Override
        public void onAdLoaded() {
            isLoaded = true;
            YLog.d("Advert, AdMob Interstitial onAdLoaded ... ");
        }
    };
}
