/*
 * A Serializable, read-only record of one exchange. It holds materialName, materialType,
 * materialUnit, exchangeCount, score, type, address, remark and addTime. The counts, the score and
 * both types are ints, and the rest are strings. It has no setters, so fields are filled only by
 * deserialization or reflection and otherwise stay null or zero.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class ExchangeData implements Serializable {

    private String addTime;
    private String address;
    private int exchangeCount;
    private String materialName;
    private int materialType;
    private String materialUnit;
    private String remark;
    private int score;
    private int type;

    public String getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
    }

    public int getExchangeCount() {
        return exchangeCount;
    }

    public String getMaterialName() {
        return materialName;
    }

    public int getMaterialType() {
        return materialType;
    }

    public String getMaterialUnit() {
        return materialUnit;
    }

    public String getRemark() {
        return remark;
    }

    public int getScore() {
        return score;
    }

    public int getType() {
        return type;
    }
}
