/*
 * Stand-in for the carrier billing plug-in (billing service; outside code) that Channel loads by
 * class name from the dex in res/raw: each call is logged, a pay needs the activity given at init,
 * and it never pays.
 */
package com.carrier.billing;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BillingPlugin {

    private static final String TAG = "BillingPlugin";

    private Cocos2dxActivity initialised;

    public void initWithActivity(Cocos2dxActivity activity) {
        initialised = activity;
        Log.i(TAG, "initWithActivity");
    }

    public void onPay(int code, Cocos2dxActivity activity) {
        Log.i(TAG, "onPay " + code + (initialised == activity ? ": no carrier billing, not paid" : ": not initialised"));
    }

    public void onPause(Cocos2dxActivity activity) {
        Log.i(TAG, "onPause");
    }

    public void onResume(Cocos2dxActivity activity) {
        Log.i(TAG, "onResume");
    }

    public void onExit(Cocos2dxActivity activity) {
        Log.i(TAG, "onExit");
    }

    public void onMore(Cocos2dxActivity activity) {
        Log.i(TAG, "onMore");
    }
}
