/*
 * Stand-in for the game's C++ side: a Robolectric shadow of JniService (named in
 * robolectric.properties) whose methods take the natives' place and log each call with its
 * arguments under the tag "NativeGame".
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.elvario.service.JniService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each JniService method shadowed here only logs its name and arguments at info level under the
 * tag NativeGame and does nothing else, and getUMengVersion also always returns a fixed 6.
 */
@Implements(JniService.class)
public class ShadowJniService {

    public static final String TAG = "NativeGame";

    private static void call(String call) {
        Log.i(TAG, call);
    }

    @Implementation
    protected static int getUMengVersion() {
        call("getUMengVersion");
        return 6;
    }

    @Implementation
    protected static void shareSuccess() {
        call("shareSuccess");
    }

    @Implementation
    protected static void shareFail() {
        call("shareFail");
    }

    @Implementation
    protected static void paySuccess() {
        call("paySuccess");
    }

    @Implementation
    protected static void payFail() {
        call("payFail");
    }

    @Implementation
    protected static void httpResponseMsg(String msg) {
        call("httpResponseMsg(" + msg + ")");
    }

    @Implementation
    protected static void googleVideoSuccess() {
        call("googleVideoSuccess");
    }

    @Implementation
    protected static void googleBannerSuccess() {
        call("googleBannerSuccess");
    }

    @Implementation
    protected static void googleVideoFail() {
        call("googleVideoFail");
    }

    @Implementation
    protected static void sendUmengValue(String key, String value) {
        call("sendUmengValue(" + key + ", " + value + ")");
    }

    @Implementation
    protected static void sendLocalLanguage(int id) {
        call("sendLocalLanguage(" + id + ")");
    }

    @Implementation
    protected static void sendPriceDiaplay(String json) {
        call("sendPriceDiaplay(" + json + ")");
    }
}
