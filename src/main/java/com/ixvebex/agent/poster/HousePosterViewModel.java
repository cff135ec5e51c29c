/*
 * Keeps one HousePosterInfoData in LiveData. setHousePosterInfo publishes it with setValue, which
 * must run on the main thread, and observers of getHousePosterInfo receive it.
 */
package com.ixvebex.agent.poster;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixvebex.agent.bean.HousePosterInfoData;

public class HousePosterViewModel extends ViewModel {

    private MutableLiveData<HousePosterInfoData> housePosterInfo = new MutableLiveData<>();


    public MutableLiveData<HousePosterInfoData> getHousePosterInfo() {
        return housePosterInfo;
    }

    public void setHousePosterInfo(HousePosterInfoData housePosterInfo) {
        this.housePosterInfo.setValue(housePosterInfo);
    }
}
