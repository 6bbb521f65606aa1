/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): the player submitted to the user center.
 */
package com.drateno.android.sdk.entity;

public class Yodo1User {

    private final String playerId;

    public Yodo1User(String playerId) {
        this.playerId = playerId;
    }

    @Override
    public String toString() {
        return "player " + playerId;
    }
}
