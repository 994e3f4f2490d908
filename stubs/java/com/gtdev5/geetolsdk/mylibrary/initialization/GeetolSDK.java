package com.gtdev5.geetolsdk.mylibrary.initialization;

import android.content.Context;

/**
 * Stand-in for the Geetol app SDK (not served): keeps the application context and the base URL of
 * the SDK server. The system property {@code geetol.url}, when set, replaces the URL the app gives.
 */
public class GeetolSDK {
    private static Context mContext;
    private static String mBaseUrl;

    public static void init(Context context, String baseUrl) {
        mContext = context.getApplicationContext();
        mBaseUrl = System.getProperty("geetol.url", baseUrl);
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getBaseUrl() {
        return mBaseUrl;
    }
}
