/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): sign-in services.
 */
package com.drateno.android.sdk.constants;

public enum LoginType {
    Google
}
