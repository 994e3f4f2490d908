package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for Baidu's map SDK start (a map service, not served): there is nothing to start.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
