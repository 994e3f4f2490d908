package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;

/**
 * Stand-in for the SDK's preference store: one SharedPreferences file of the app.
 */
public class SpUtils {
    private static final SpUtils mInstance = new SpUtils();

    public static SpUtils getInstance() {
        return mInstance;
    }

    private SharedPreferences sp() {
        return GeetolSDK.getContext().getSharedPreferences("geetol_sdk", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).commit();
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).commit();
    }

    public Boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public Boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void putFloat(String key, float value) {
        sp().edit().putFloat(key, value).commit();
    }

    public float getFloat(String key) {
        return sp().getFloat(key, 0f);
    }
}
