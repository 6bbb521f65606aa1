/*
 * Wraps the KTPlay library in a single lazily created instance. initWithActivity must run first:
 * it starts KTPlay with the app key and secret and stores the activity that kt_onPause and
 * kt_onResume pass on. The show methods forward directly to KTPlay.
 */
package com.elvario.service;

import com.ktplay.open.KTPlay;

import org.cocos2dx.lib.Cocos2dxActivity;

public class KTPlayService {

    private static KTPlayService instance = null;

    private static Cocos2dxActivity activity;

    private static final String APPKEY = "YOUR_KTPLAY_APP_KEY";

    private static final String APPSECRET = "YOUR_KTPLAY_APP_SECRET";

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static KTPlayService getInstance() {
        if (instance == null) {
            instance = new KTPlayService();
        }
        return instance;
    }

    public void initWithActivity(Cocos2dxActivity a) {
        activity = a;
        KTPlay.startWithAppKey(a, APPKEY, APPSECRET);
    }

    public void showKT() {
        KTPlay.show();
    }

    public void kt_onPause() {
        KTPlay.onPause(activity);
    }

    public void kt_onResume() {
        KTPlay.onResume(activity);
    }

    //show redemption view
    public void showRedemptionView() {
        KTPlay.showRedemptionView();
    }
}
