/*
 * Null-safe emptiness check and joining of string lists.
 */
package com.dorrivik.cyzj.utils;

import java.util.List;

public class ListUtil {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 用 separator 连接, 如 ["a","b"] 和 ";" 得到 "a;b"
     */
    public static String getString(List<String> list, String separator) {
        // A null list throws here. An empty list gives "", and a null element is appended as
        // "null".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
