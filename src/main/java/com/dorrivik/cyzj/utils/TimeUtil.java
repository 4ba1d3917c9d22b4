/*
 * Converts between "yyyy-MM-dd HH:mm:ss" text and millisecond timestamp text.
 */
package com.dorrivik.cyzj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为毫秒时间戳文字
     */
    public static String dateToStamp(String date) {
        try {
            // The text is read in the device's default time zone.
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime());
        } catch (ParseException e) {
            // Unparseable text becomes an IllegalArgumentException, so callers need not handle the
            // checked ParseException.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 毫秒时间戳文字按 pattern 格式化
     */
    public static String stampToDate(String stamp, String pattern) {
        // Non-numeric stamp text throws NumberFormatException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(stamp)));
    }
}
