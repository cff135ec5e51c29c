package com.ixvebex.agent.floor;

import androidx.lifecycle.p;
import androidx.lifecycle.w;

import com.ixvebex.agent.bean.floor.FloorDetail;

public class FloorDetailViewModel extends w {

    /**
     * The getter always returns this same instance; the setter writes into it.
     */
    private p<FloorDetail> floorDetail = new p<>();

    public p<FloorDetail> getFloorDetail() {
        return floorDetail;
    }

    public void setFloorDetail(FloorDetail floorDetail) {
        this.floorDetail.b(floorDetail);
    }
}
