/*
 * Checks a mainland mobile number against a regular expression; null is rejected.
 */
package me.dorbevo.talk.android.phone.utils;

import java.util.regex.Pattern;

public class PhoneFormatCheckUtils {

    /**
     * 大陆手机号: 11 位, 1 开头, 第二位 3-9
     */
    public static boolean isPhoneLegal(String str) {
        return str != null && Pattern.matches("^1[3-9]\\d{9}$", str);
    }
}
