/*
 * Stand-in for the Facebook Audience Network (ad service, outside code): an ad.
 */
package com.facebook.ads;

public interface Ad {
}
