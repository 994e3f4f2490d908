package com.prinerex.tiantianshuiyin.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps for file names.
 */
public class TimeUtils {
    private static long sLast;

    /** The time to the millisecond, a new one on every call. */
    public static synchronized String now() {
        sLast = Math.max(sLast + 1, System.currentTimeMillis());
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date(sLast));
    }
}
