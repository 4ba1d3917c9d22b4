package com.dorrivik.cyzj.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算: 用 BigDecimal 按字符串计算, 避免 double 的误差
 */
public class BigDecimalUtils {

    public static double add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).doubleValue();
    }

    public static Double subtract(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).doubleValue();
    }

    /**
     * 乘积按金额保留 2 位小数(四舍五入), 与后台一致, 如 123.45 x 0.994 得到 122.71
     */
    public static double multiply(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * v1 大于、等于、小于 v2 分别返回 1、0、-1
     */
    public static int compare(String v1, String v2) {
        return new BigDecimal(v1).compareTo(new BigDecimal(v2));
    }

    /**
     * 保留 scale 位小数(四舍五入)
     */
    public static BigDecimal format(double v, int scale) {
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * 保留 scale 位小数(四舍五入)的文字, 如 12.345 得到 "12.35"
     */
    public static String formatRoundUp(double v, int scale) {
        return format(v, scale).toPlainString();
    }
}
