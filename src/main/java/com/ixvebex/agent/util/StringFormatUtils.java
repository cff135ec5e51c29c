/*
 * Formats strings and numbers for display and computes an MD5-based digest. md5Hex hashes locally
 * and then passes the hex through NativeCode's md5. The number helpers drop trailing zeros, so
 * values read as "12.5" rather than "12.500".
 */
package com.ixvebex.agent.util;

import android.text.TextUtils;

import com.ixvebex.agent.core.NativeCode;

import java.math.BigDecimal;
import java.security.MessageDigest;

public class StringFormatUtils {

    public static String md5Hex(String src) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // Each char is narrowed to its low byte, so only characters up to 255 keep their
            // value. Other characters lose their high bits before hashing.
            char[] chars = src.toCharArray();
            byte[] bytes = new byte[chars.length];
            for (int i = 0; i < chars.length; i++) {
                bytes[i] = (byte) chars[i];
            }
            byte[] md5Byte = messageDigest.digest(bytes);
            StringBuffer md5Str = new StringBuffer();
            int digital;
            for (int i = 0; i < md5Byte.length; i++) {
                digital = md5Byte[i];

                // Java bytes are signed, so -1 becomes 255 and prints as "ff". Values under 16 get
                // a leading zero, as in 10 giving "0a", which keeps the hex at 32 characters.
                if (digital < 0) {
                    digital += 256;
                }
                if (digital < 16) {
                    md5Str.append("0");
                }
                md5Str.append(Integer.toHexString(digital));
            }
            return NativeCode.getInstance().md5(md5Str.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return NativeCode.getInstance().md5(src);
        }
    }

    public static String trimTrailingZeros(String value) {
        // Only strings with a dot after the first character are trimmed: "12.500" gives "12.5" and
        // "3.0" gives "3.", then "3", while "100" stays as is.
        if (value.indexOf(".") > 0) {
            value = value.replaceAll("0+?$", "");//去掉多余的0
            value = value.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return value;
    }

    public static String formatDouble(double value) {
        return trimTrailingZeros(String.valueOf(value));
    }

    public static String emptyToDash(String value) {
        if (TextUtils.isEmpty(value)) {
            return "——";
        }
        return value;
    }

    public static String formatFloat(float value) {
        // new BigDecimal(float) holds the exact binary value. For example, 0.1f is
        // 0.100000001490116..., which rounds half-up at six places to 0.100000 and prints as
        // "0.1".
        BigDecimal b = new BigDecimal(value);
        float f1 = b.setScale(6,BigDecimal.ROUND_HALF_UP).floatValue();
        return String.valueOf(f1);
    }
}
