/*
 * Multiplies two decimal strings exactly with BigDecimal; an input that is not a valid number
 * throws NumberFormatException.
 */
package com.ixvebex.agent.util;

import java.math.BigDecimal;

public class DecimalUtils {

  /** @Description 两个数字字符串相乘，返回结果字符串 */
  public static String multiplyStrings(String a, String b) {
    return new BigDecimal(a)
        .multiply(new BigDecimal(b))
        .toString();
  }

}
