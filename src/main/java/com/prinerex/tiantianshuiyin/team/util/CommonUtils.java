package com.prinerex.tiantianshuiyin.team.util;

import com.prinerex.tiantianshuiyin.util.MyAppUtil;

/**
 * Helpers of the team screens: photo-store URLs and distances between places.
 */
public class CommonUtils {
    private static final double EARTH_RADIUS_M = 6371000.0;

    public static String getImgUrl(String bucketName, String key) {
        return MyAppUtil.getImgUrl(bucketName, key);
    }

    /**
     * The great-circle distance in metres between two places given as longitude and latitude.
     */
    public static double getDistance(Double lng1, Double lat1, Double lng2, Double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
    }
}
