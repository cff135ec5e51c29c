/*
 * Holds three values about an agency bond and returns them unchanged through plain getters and
 * setters, with the ratio kept as text rather than a number.
 */
package com.ixvebex.agent.bean.checktruehousing;

import java.io.Serializable;

/**
 * Java serialization can write it because every field is an int or a String; with no declared
 * serial version, changing the fields changes the computed one.
 */
public class AgencyBond implements Serializable{
    private int agencyBondMoney;
    private int agencyBond;
    private String saleBuyRatio;

    public int getAgencyBondMoney() {
        return agencyBondMoney;
    }

    public void setAgencyBondMoney(int agencyBondMoney) {
        this.agencyBondMoney = agencyBondMoney;
    }

    public int getAgencyBond() {
        return agencyBond;
    }

    public void setAgencyBond(int agencyBond) {
        this.agencyBond = agencyBond;
    }

    public String getSaleBuyRatio() {
        return saleBuyRatio;
    }

    public void setSaleBuyRatio(String saleBuyRatio) {
        this.saleBuyRatio = saleBuyRatio;
    }


}
