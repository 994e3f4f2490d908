/*
 * Holds request-code constants; the storage and camera codes share the value 801.
 */
package com.prinerex.tiantianshuiyin.util;

public class ReplyUtils {

    public static final int PERMISSIONS_EXTERNAL_STORAGE = 801;

    public static final int PERMISSIONS_REQUEST_CAMERA = 801;

}
