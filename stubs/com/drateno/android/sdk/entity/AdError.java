/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): an ad error.
 */
package com.drateno.android.sdk.entity;

public class AdError {

    private final int code;

    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError " + code + ": " + message;
    }
}
