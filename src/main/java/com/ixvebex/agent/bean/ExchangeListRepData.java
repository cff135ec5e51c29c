/*
 * Holds one page of exchange records together with two integer totals, as plain fields with
 * getters and setters and no checks of its own.
 */
package com.ixvebex.agent.bean;

import java.util.List;

public class ExchangeListRepData
{

    private int exchangeEnergy;
    private int energyScore;
    private PageInfo page;
    /**
     * Stays null until setExchangeList is called, and the setter keeps the caller's list
     * reference, so later changes to that list show through the getter.
     */
    private List<ExchangeData> exchangeList;

    public int getExchangeEnergy() {
        return exchangeEnergy;
    }

    public void setExchangeEnergy(int exchangeEnergy) {
        this.exchangeEnergy = exchangeEnergy;
    }

    public int getEnergyScore() {
        return energyScore;
    }

    public void setEnergyScore(int energyScore) {
        this.energyScore = energyScore;
    }

    public PageInfo getPage() {
        return page;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }

    public List<ExchangeData> getExchangeList() {
        return exchangeList;
    }

    public void setExchangeList(List<ExchangeData> exchangeList) {
        this.exchangeList = exchangeList;
    }
}
