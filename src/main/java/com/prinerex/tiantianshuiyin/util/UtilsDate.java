package com.prinerex.tiantianshuiyin.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Reads the server's times.
 */
public class UtilsDate {

    /** The time "yyyy-MM-dd HH:mm:ss" in seconds since 1970, or 0 when it cannot be read. */
    public static long stampToDate(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }
}
