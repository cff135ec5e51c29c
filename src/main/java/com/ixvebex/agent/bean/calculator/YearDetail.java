/*
 * Holds one row of six strings: year, month, monthly total, its principal and interest parts, and
 * listPrice. All are text, so any arithmetic needs parsing first.
 */
package com.ixvebex.agent.bean.calculator;

import java.io.Serializable;

public class YearDetail implements Serializable {

    private String year;
    private String month;
    private String monthPrice;
    private String monthPrincipal;
    private String monthInterest;
    private String listPrice;

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getMonthPrice() {
        return monthPrice;
    }

    public String getMonthPrincipal() {
        return monthPrincipal;
    }

    public String getMonthInterest() {
        return monthInterest;
    }

    public String getListPrice() {
        return listPrice;
    }
}
