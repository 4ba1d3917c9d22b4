/*
 * Phone and password format checks.
 */
package com.dorrivik.cyzj.utils;

public class StringUtils {

    public static boolean isMobile(String mobile) {
        return PhoneAndPwdUtil.isPhone(mobile);
    }

    /**
     * 密码: 6-16 位字母或数字
     */
    public static boolean isPwd(String pwd) {
        // The regex must match the whole string: "abc123" passes, while "abc_123" and a
        // 17-character string fail.
        return pwd != null && pwd.matches("[A-Za-z0-9]{6,16}");
    }
}
