/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): the settings initSDK is given.
 */
package com.drateno.android.sdk.entity;

public class Yodo1SDKSetting {

    public enum GameType {
        OFFLINE
    }

    private final GameType gameType;

    private final String appKey;

    private final String regionCode;

    public Yodo1SDKSetting(GameType gameType, String appKey, String regionCode) {
        this.gameType = gameType;
        this.appKey = appKey;
        this.regionCode = regionCode;
    }

    @Override
    public String toString() {
        return gameType + " game, app key " + appKey + ", region " + regionCode;
    }
}
