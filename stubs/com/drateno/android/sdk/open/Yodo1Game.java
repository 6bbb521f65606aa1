/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): initSDK reads the SDK config, loads the interstitial adapters it names and a rewarded
 * video; the activity's lifecycle reaches each adapter.
 */
package com.drateno.android.sdk.open;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.drateno.advert.interstitial.AdInterstitialAdapterBase;
import com.drateno.android.sdk.entity.Yodo1SDKSetting;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Yodo1Game {

    private static final String TAG = "Yodo1Game";

    /** The loaded interstitial adapters, in the config's order. */
    static final List<AdInterstitialAdapterBase> adapters = new ArrayList<>();

    public static void initSDK(Activity activity, Yodo1SDKSetting setting) {
        Log.i(TAG, "initSDK: " + setting);
        Yodo1PropertiesUtils.getInstance().load(activity);
        adapters.clear();
        for (String name : Yodo1PropertiesUtils.getInstance().getBasicConfigValue("interstitial_adapters").split(",")) {
            try {
                AdInterstitialAdapterBase adapter = (AdInterstitialAdapterBase) Class.forName(name).getDeclaredConstructor().newInstance();
                adapter.onCreateApplication(activity.getApplication());
                adapter.onCreate(activity);
                adapter.reloadInterstitialAdvert(activity);
                adapters.add(adapter);
                Log.i(TAG, "interstitial adapter " + adapter.getAdvertCode() + " loaded");
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot load interstitial adapter " + name, e);
            }
        }
        Yodo1Advert.loadVideo();
    }

    private static void forward(String call, Consumer<AdInterstitialAdapterBase> step) {
        Log.i(TAG, call);
        for (AdInterstitialAdapterBase adapter : adapters) {
            step.accept(adapter);
        }
    }

    public static void onStart(Activity activity) {
        forward("onStart", adapter -> adapter.onStart(activity));
    }

    public static void onRestart(Activity activity) {
        forward("onRestart", adapter -> adapter.onRestart(activity));
    }

    public static void onResume(Activity activity) {
        forward("onResume", adapter -> adapter.onResume(activity));
    }

    public static void onPause(Activity activity) {
        forward("onPause", adapter -> adapter.onPause(activity));
    }

    public static void onStop(Activity activity) {
        forward("onStop", adapter -> adapter.onStop(activity));
    }

    public static void onDestroy(Activity activity) {
        forward("onDestroy", adapter -> adapter.onDestroy(activity));
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        forward("onNewIntent", adapter -> adapter.onNewIntent(activity, intent));
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        forward("onActivityResult " + requestCode + " " + resultCode,
                adapter -> adapter.onActivityResult(activity, requestCode, resultCode, data));
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }
}
