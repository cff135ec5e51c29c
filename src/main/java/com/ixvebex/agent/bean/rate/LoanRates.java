/*
 * Holds two rate lists, busi and fund, as public fields with plain accessors; the setters keep the
 * caller's list itself, so its later edits show here.
 */
package com.ixvebex.agent.bean.rate;

import java.util.ArrayList;

/**
 * 联合贷还\组合贷还模型
 */
public class LoanRates {

    /**
     * 商贷利率表
     */
    public ArrayList<Rate> busi;
    /**
     * 公积金利率表
     */
    public ArrayList<Rate> fund;

    public ArrayList<Rate> getBusi() {
        return busi;
    }

    public void setBusi(ArrayList<Rate> busi) {
        this.busi = busi;
    }

    public ArrayList<Rate> getFund() {
        return fund;
    }

    public void setFund(ArrayList<Rate> fund) {
        this.fund = fund;
    }

}
