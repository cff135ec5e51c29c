/*
 * Pairs one date label kept as text with a list of MonthAreaPrice entries. Setters store the given
 * references and getters return them unchanged, and both fields are null until set.
 */
package com.ixvebex.agent.bean.community;

import java.util.List;

/**
 * 板块均价的 实体类
 */

public class AreaPrice
{

    /**
     * dateTime : 2017年07月
     * monthAreaPriceList :
     */

    private String dateTime;
    private List<MonthAreaPrice> monthAreaPriceList;

    public String getDateTime()
    {
        return dateTime;
    }

    public void setDateTime(String dateTime)
    {
        this.dateTime = dateTime;
    }

    public List<MonthAreaPrice> getMonthAreaPriceList()
    {
        return monthAreaPriceList;
    }

    public void setMonthAreaPriceList(List<MonthAreaPrice> monthAreaPriceList)
    {
        this.monthAreaPriceList = monthAreaPriceList;
    }
}
