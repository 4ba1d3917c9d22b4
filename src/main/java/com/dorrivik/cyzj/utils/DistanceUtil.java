/*
 * Turns a distance in metres, given as text, into a short label.
 */
package com.dorrivik.cyzj.utils;

import java.util.Locale;

public class DistanceUtil {

    /**
     * 距离(米)转为显示文字: 不足 1 公里显示米, 如 "850m"; 否则保留一位小数, 如 "2.3km"
     */
    public static String formatDistance(String distance) {
        if (StringUtil.isEmpty(distance)) {
            return "";
        }
        // Text that is not a number throws NumberFormatException here.
        double meter = Double.parseDouble(distance);
        if (meter < 1000) {
            // The cast truncates, so 999.9 gives "999m", while exactly 1000 falls through and
            // gives "1.0km".
            return (int) meter + "m";
        }
        return String.format(Locale.CHINA, "%.1fkm", meter / 1000);
    }
}
