/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): the FaceBook interstitial id, set by its adapter.
 */
package com.drateno.advert.plugin.facebook;

public class AdConfigFaceBook {

    public static String INTERSTITIAL_ID = "";
}
