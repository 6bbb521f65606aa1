/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): no sign-in service is reached, so login answers not signed in; scores and leaderboards are
 * logged.
 */
package com.drateno.android.sdk.open;

import android.app.Activity;
import android.util.Log;

import com.drateno.android.sdk.callback.Yodo1AccountListener;
import com.drateno.android.sdk.callback.Yodo1ResultCallback;
import com.drateno.android.sdk.constants.LoginType;
import com.drateno.android.sdk.entity.Yodo1User;

public class Yodo1UserCenter {

    private static final String TAG = "Yodo1UserCenter";

    /** onLogin's code when the player is not signed in. */
    private static final int NOT_SIGNED_IN = 1;

    private static Yodo1AccountListener accountListener;

    public static void init(Yodo1AccountListener listener) {
        accountListener = listener;
    }

    public static void sumbitUser(Activity activity, Yodo1User user) {
        Log.i(TAG, "submitted " + user);
    }

    public static void login(Activity activity, LoginType type, String extra) {
        Log.i(TAG, "login " + type + ": no sign-in service, not signed in");
        accountListener.onLogin(type, Yodo1ResultCallback.ResultCode.Failed, NOT_SIGNED_IN);
    }

    public static void openLeaderboards(Activity activity) {
        Log.i(TAG, "openLeaderboards");
    }

    public static void updateScore(Activity activity, String leaderboardId, long score) {
        Log.i(TAG, "updateScore " + leaderboardId + " " + score);
    }
}
