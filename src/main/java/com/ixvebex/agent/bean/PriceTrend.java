/*
 * Holds price values and time labels as two string lists; nothing here keeps their lengths equal.
 */
package com.ixvebex.agent.bean;

import java.util.List;

public class PriceTrend {

    private List<String> priceTrend;
    private List<String> timeList;

    public List<String> getPriceTrend() {
        return priceTrend;
    }

    public List<String> getTimeList() {
        return timeList;
    }
}
