/*
 * Static helpers for the current calendar year and month and for formatting epoch milliseconds
 * with a pattern.
 */
package com.dorrivik.cyzj.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份, 从 0 开始(一月为 0)
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * Formats in the device's default time zone, since SimpleDateFormat uses it unless told
     * otherwise.
     */
    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
