/*
 * Checks 11-digit mobile numbers against a fixed pattern and masks digits four to seven for
 * display; a null number is not a phone and comes back unmasked.
 */
package com.dorrivik.cyzj.utils;

public class PhoneAndPwdUtil {

    /**
     * 11 位手机号, 1 开头, 第二位 3-9
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 隐藏手机号中间四位, 如 "13812345678" 得到 "138****5678"
     */
    public static String hintMiddle(String phone) {
        // Strings shorter than 11 characters come back as they are, so substring(7) never runs
        // past the end.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
