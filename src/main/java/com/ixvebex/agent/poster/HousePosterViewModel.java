package com.ixvebex.agent.poster;

import androidx.lifecycle.p;
import androidx.lifecycle.w;

import com.ixvebex.agent.bean.HousePosterInfoData;

public class HousePosterViewModel extends w {

    /**
     * The getter always hands out this one instance; the setter writes into it, never replacing
     * it.
     */
    private p<HousePosterInfoData> housePosterInfo = new p<>();


    public p<HousePosterInfoData> getHousePosterInfo() {
        return housePosterInfo;
    }

    public void setHousePosterInfo(HousePosterInfoData housePosterInfo) {
        this.housePosterInfo.b(housePosterInfo);
    }
}
