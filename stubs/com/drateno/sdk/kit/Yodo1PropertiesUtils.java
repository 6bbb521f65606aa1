/*
 * Stand-in for the drateno SDK (ad, billing, sign-in and analytics; outside code): the SDK config, read from the app's assets/drateno_config.properties by initSDK.
 */
package com.drateno.sdk.kit;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Yodo1PropertiesUtils {

    private static final String FILE = "drateno_config.properties";

    private static Yodo1PropertiesUtils instance;

    private final Properties config = new Properties();

    public static Yodo1PropertiesUtils getInstance() {
        if (instance == null) {
            instance = new Yodo1PropertiesUtils();
        }
        return instance;
    }

    public void load(Context context) {
        try (InputStream in = context.getAssets().open(FILE)) {
            config.load(in);
        } catch (IOException e) {
            YLog.e("cannot read " + FILE + ": " + e);
        }
    }

    /**
     * The config's value for key, or "" when it has none.
     */
    public String getBasicConfigValue(String key) {
        return config.getProperty(key, "");
    }
}
