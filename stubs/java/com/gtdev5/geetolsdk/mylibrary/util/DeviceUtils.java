package com.gtdev5.geetolsdk.mylibrary.util;

import java.util.UUID;

/**
 * Stand-in for the SDK's device id helpers. The id is the one the app stores under
 * {@code tallaria_device_id}.
 */
public class DeviceUtils {

    public static String getSpDeviceId() {
        return SpUtils.getInstance().getString("tallaria_device_id");
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
