/*
 * Holds a single FloorDetail in LiveData, so observers of getFloorDetail are notified whenever
 * setFloorDetail stores a value. setValue must run on the main thread.
 */
package com.ixvebex.agent.floor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixvebex.agent.bean.floor.FloorDetail;

public class FloorDetailViewModel extends ViewModel {

    private MutableLiveData<FloorDetail> floorDetail = new MutableLiveData<>();

    public MutableLiveData<FloorDetail> getFloorDetail() {
        return floorDetail;
    }

    public void setFloorDetail(FloorDetail floorDetail) {
        this.floorDetail.setValue(floorDetail);
    }
}
