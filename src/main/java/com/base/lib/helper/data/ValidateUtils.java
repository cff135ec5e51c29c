/*
 * Every check uses String.matches, which must match the whole string, so leading or trailing
 * spaces fail. Null or empty input always returns false.
 */
package com.base.lib.helper.data;

import android.text.TextUtils;

/**
 * 格式校验工具
 */
public class ValidateUtils {

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("1\\d{10}");
    }

    /**
     * 身份证号：15 位数字，或 17 位数字加数字或 X
     */
    public static boolean isIDCardNumber(String number) {
        return !TextUtils.isEmpty(number) && number.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    /**
     * 不超过 7 位的纯数字
     */
    public static boolean isNumberLength7(String number) {
        return !TextUtils.isEmpty(number) && number.matches("\\d{1,7}");
    }
}
