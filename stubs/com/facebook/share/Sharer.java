/*
 * Stand-in for the Facebook SDK (share and app events; outside code): a share's result.
 */
package com.facebook.share;

public interface Sharer {

    class Result {
    }
}
