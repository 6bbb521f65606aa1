/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): payment kinds.
 */
package com.drateno.android.sdk.constants;

public enum PayType {
    channel
}
