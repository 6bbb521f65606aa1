/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): the base of the interstitial adapters that initSDK loads by the class names in its config.
 */
package com.drateno.advert.interstitial;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public abstract class AdInterstitialAdapterBase {

    public abstract void onCreateApplication(Application application);

    public abstract String getAdvertCode();

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void reloadInterstitialAdvert(Activity activity);

    public abstract void showIntersititalAdvert(Activity activity, Yodo1InterstitialCallback callback);
}
