/*
 * Forwards to NumberUtils, so empty or unparsable text gives 0 and surrounding spaces are ignored.
 */
package com.base.lib.helper.data;

/**
 * 同 NumberUtils，旧名称
 */
public class NumberParser {

    public static double parseDouble(String value) {
        return NumberUtils.parseDouble(value);
    }

    public static float parseFloat(String value) {
        return NumberUtils.parseFloat(value);
    }
}
