/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): the answers of the user center.
 */
package com.drateno.android.sdk.callback;

import com.drateno.android.sdk.constants.LoginType;

public interface Yodo1AccountListener {

    void onLogout(Yodo1ResultCallback.ResultCode result, int targetCode);

    void onLogin(LoginType type, Yodo1ResultCallback.ResultCode result, int targetCode);

    void onRegist(Yodo1ResultCallback.ResultCode result, int targetCode);

    void onSwitchAccount(LoginType type, Yodo1ResultCallback.ResultCode result, int targetCode);
}
