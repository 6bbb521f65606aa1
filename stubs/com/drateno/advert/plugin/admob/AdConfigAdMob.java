/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): the AdMob interstitial id, set by its adapter.
 */
package com.drateno.advert.plugin.admob;

public class AdConfigAdMob {

    public static String INTERSTITIAL_ID = "";
}
