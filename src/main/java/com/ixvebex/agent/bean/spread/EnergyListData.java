/*
 * Holds an energy score total, today's energy value and a list of EnergyData entries behind plain
 * getters and setters that check nothing.
 */
package com.ixvebex.agent.bean.spread;

import java.util.List;

public class EnergyListData {

    private int energyScoreSum;
    private int todayEnergy;
    /**
     * Stays null until setEnergyList is called, and the getter hands back this same list object.
     */
    private List<EnergyData> energyList;

    public List<EnergyData> getEnergyList() {
        return energyList;
    }

    public void setEnergyList(List<EnergyData> energyList) {
        this.energyList = energyList;
    }

    public int getEnergyScoreSum() {
        return energyScoreSum;
    }

    public void setEnergyScoreSum(int energyScoreSum) {
        this.energyScoreSum = energyScoreSum;
    }

    public int getTodayEnergy() {
        return todayEnergy;
    }

    public void setTodayEnergy(int todayEnergy) {
        this.todayEnergy = todayEnergy;
    }


}
