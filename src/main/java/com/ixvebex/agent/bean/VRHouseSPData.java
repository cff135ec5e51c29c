/*
 * Wraps a list of VRHouseLocalInfoData under one data field; unlike its elements, this class is
 * not Parcelable.
 */
package com.ixvebex.agent.bean;

import java.util.List;

public class VRHouseSPData {
    private List<VRHouseLocalInfoData> data;

    public List<VRHouseLocalInfoData> getData() {
        return data;
    }

    public void setData(List<VRHouseLocalInfoData> data) {
        this.data = data;
    }
}
