/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): result codes.
 */
package com.drateno.android.sdk.callback;

public interface Yodo1ResultCallback {

    enum ResultCode {
        Success, Failed
    }
}
