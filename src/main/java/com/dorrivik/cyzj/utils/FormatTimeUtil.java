/*
 * Splits a millisecond duration into day, hour, minute and second fields.
 */
package com.dorrivik.cyzj.utils;

public class FormatTimeUtil {

    /**
     * 毫秒数转为 "天:时:分:秒", 如 1,200,000 得到 "0:0:20:0"
     */
    public static String formatLongToTimeStr(long ms) {
        long second = ms / 1000;
        long day = second / 86400;
        long hour = second % 86400 / 3600;
        long minute = second % 3600 / 60;
        // Fields are not zero-padded: 90,061,000 ms gives 90061 s, which is day 1, hour 1, minute
        // 1 and second 1, so the result is "1:1:1:1".
        return day + ":" + hour + ":" + minute + ":" + second % 60;
    }
}
