/*
 * Stand-in for AdMob (Google Mobile Ads; ad service, outside code): an ad request.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
