package com.elvario.service;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's settings, read once from assets/game.properties through the activity's context.
 */
public class PropertyService {

    private static final String FILE = "game.properties";

    private static PropertyService instance = null;

    private Properties properties;

    public static PropertyService getInstance() {
        if (instance == null) {
            instance = new PropertyService();
        }
        return instance;
    }

    /**
     * Returns the value for key, or null when the file lacks it.
     */
    public String getPropertie(String key) {
        if (properties == null) {
            properties = new Properties();
            try {
                InputStream in = Cocos2dxActivity.getContext().getAssets().open(FILE);
                properties.load(in);
                in.close();
            } catch (IOException e) {
                Log.e("PropertyService", "cannot read " + FILE, e);
            }
        }
        return properties.getProperty(key);
    }
}
