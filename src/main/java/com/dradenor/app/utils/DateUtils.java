package com.dradenor.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * The date as yyyy-MM-dd.
     */
    public static String format_yyyy_MM_dd(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * A time in epoch seconds, as the server sends it, shown as yyyy-MM; text that is not a number
     * is shown as it is.
     */
    public static String format_yyyy_MMstr(String seconds) {
        try {
            return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }
}
