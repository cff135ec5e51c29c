/*
 * Every conversion goes through parseDouble, which trims the text and turns empty or invalid input
 * into 0.
 */
package com.base.lib.helper.data;

import android.text.TextUtils;

/**
 * 数字转换工具，无法转换时返回 0
 */
public class NumberUtils {

    public static int parseInt(String value) {
        // Truncates toward zero: "12.9" gives 12 and "-2.5" gives -2.
        return (int) parseDouble(value);
    }

    public static float parseFloat(String value) {
        return (float) parseDouble(value);
    }

    public static double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
