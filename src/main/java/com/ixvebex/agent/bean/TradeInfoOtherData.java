/*
 * Holds one money movement: time, consume type, amount and money id, all kept as strings.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class TradeInfoOtherData implements Serializable {

    private String addTime;
    private String consumeType;
    private String money;
    private String moneyId;

    public String getAddTime() {
        return addTime;
    }

    public String getConsumeType() {
        return consumeType;
    }

    public String getMoney() {
        return money;
    }

    public String getMoneyId() {
        return moneyId;
    }
}
