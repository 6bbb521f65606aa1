/*
 * Stand-in for the carrier billing plug-in (billing service; outside code) that Channel loads by
 * class name from the dex in res/raw: each call is logged, and it never pays.
 */
package com.carrier.billing;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BillingPlugin {

    private static final String TAG = "BillingPlugin";

    public void initWithActivity(Cocos2dxActivity activity) {
        Log.i(TAG, "initWithActivity");
    }

    public void onPay(int code, Cocos2dxActivity activity) {
        Log.i(TAG, "onPay " + code + ": no carrier billing, not paid");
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
