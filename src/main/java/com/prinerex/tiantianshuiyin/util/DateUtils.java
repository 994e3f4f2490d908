package com.prinerex.tiantianshuiyin.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats times for display.
 */
public class DateUtils {

    /** The time in milliseconds written with the SimpleDateFormat pattern. */
    public static String getDateToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
