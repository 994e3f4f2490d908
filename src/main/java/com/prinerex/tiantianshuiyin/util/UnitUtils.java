/*
 * Formats durations and byte sizes as display strings. Durations in milliseconds or seconds become
 * mm:ss, or HH:mm:ss once an hour is reached. Sizes become B, K, M or G with two decimals.
 */
package com.prinerex.tiantianshuiyin.util;

import java.text.DecimalFormat;
import java.util.Locale;

public class UnitUtils {

    /**
     * Takes milliseconds and truncates them to whole seconds. Example: 3,725,000 gives S=3725,
     * then HH=1, mm=2, ss=5, so "01:02:05". 65,000 gives "01:05". Hours are not wrapped.
     */
    public static String convertDuration(long duration) {
        int S = (int) (duration / 1000);
        int ss = S % 60;
        int mm = S / 60 % 60;
        int HH = S / 3600;
        if (HH > 0) {
            return String.format(Locale.getDefault(),
                    "%02d:%02d:%02d", HH, mm, ss);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", mm, ss);
        }
    }

    /**
     * Takes seconds and drops the fraction. Below 60 the output is always "00:ss", so 42.9 gives
     * "00:42". From 60 up it matches the long version.
     */
    public static String convertDuration(float duration) {
        if (duration >= 60) {
            int S = (int) (duration);
            int ss = S % 60;
            int mm = S / 60 % 60;
            int HH = S / 3600;
            if (HH > 0) {
                return String.format(Locale.getDefault(),
                        "%02d:%02d:%02d", HH, mm, ss);
            } else {
                return String.format(Locale.getDefault(), "%02d:%02d", mm, ss);
            }
        } else {
            int S = (int) (duration);
            return String.format(Locale.getDefault(), "%02d:%02d", 0, S);
        }

    }

    public static String convertSize(long size) {
        // "#.00" prints no leading zero, so 0 becomes ".00B" and 512 becomes "512.00B". 1536
        // becomes "1.50K". Each unit applies below the next power of 1024.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1024 * 1024) {
            return df.format((double) size / 1024) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format((double) size / (1024 * 1024)) + "M";
        } else {
            return df.format((double) size / (1024 * 1024 * 1024)) + "G";
        }
    }

    /**
     * 将普通秒数，转换成时分秒形式
     */
    public static String convertSecondsToTime(long time) {
        String timeStr = null;
        long hour = 0;
        long minute = 0;
        long second = 0;
        // Zero and negative inputs both give "00:00".
        if (time <= 0)
            return "00:00";
        else {
            minute = (int) time / 60;
            // Under an hour the output is mm:ss; 125 seconds gives "02:05".
            if (minute < 60) {
                second = (int) time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // From 360,000 seconds up, when hours exceed 99, the output is capped at
                // "99:59:59".
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // Seconds are what remains after whole hours and minutes. For 3725: 3725 - 3600 -
                // 120 = 5, giving "01:02:05".
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Zero-pads 0 through 9 to two digits; other values are printed as they are.
     */
    private static String unitFormat(long i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Long.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

}
