/*
 * Blank check for strings.
 */
package com.dorrivik.cyzj.utils;

public class StringUtil {

    /**
     * null 或只有空白
     */
    public static boolean isEmpty(String str) {
        // Trims first, so "  " counts as empty too.
        return str == null || str.trim().length() == 0;
    }
}
