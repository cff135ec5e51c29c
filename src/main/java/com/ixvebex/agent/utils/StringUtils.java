/*
 * Static text helper; null and an empty string both fall back to the default.
 */
package com.ixvebex.agent.utils;

import android.text.TextUtils;

public class StringUtils {

    /**
     * The text itself, or defaultText when it is null or empty.
     */
    public static String getStringWithoutNull(String text, String defaultText) {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }
}
