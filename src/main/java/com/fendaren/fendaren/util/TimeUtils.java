package com.fendaren.fendaren.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch-millis times given as numbers or numeric strings. A string that is not a number
 * is returned as it is.
 */
public class TimeUtils {

    /**
     * "HH:mm" for a time today, otherwise "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long time) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String pattern = day.equals(today) ? "HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatTime(String time) {
        try {
            return formatTime(Long.parseLong(time));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    public static String formatTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(time)));
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
