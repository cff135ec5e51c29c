/*
 * Extends FlagData with a single int vrId, which is 0 until set.
 */
package com.ixvebex.agent.bean;

/**
 * VR获取新增vr主键数据类
 */
public class VRHouseIdResData extends FlagData {

    private int vrId;

    public int getVrId() {
        return vrId;
    }

    public void setVrId(int vrId) {
        this.vrId = vrId;
    }
}
