/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): ad events.
 */
package com.drateno.android.sdk.entity;

public enum AdEvent {
    CLOSE, CLICK, DISPLAY, FINISH
}
