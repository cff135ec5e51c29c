/*
 * Holds VR configuration as two lists, Strings under vrPicPixelList and VRPicSortData categories
 * under vrPicSortList; both stay null until their setters run.
 */
package com.ixvebex.agent.bean;

import java.util.List;

/**
 * Vr配置信息数据类
 */
public class VRConfigRespData {

    private List<String> vrPicPixelList;

    private List<VRPicSortData> vrPicSortList;

    public List<String> getVrPicPixelList() {
        return vrPicPixelList;
    }

    public void setVrPicPixelList(List<String> vrPicPixelList) {
        this.vrPicPixelList = vrPicPixelList;
    }

    public List<VRPicSortData> getVrPicSortList() {
        return vrPicSortList;
    }

    public void setVrPicSortList(List<VRPicSortData> vrPicSortList) {
        this.vrPicSortList = vrPicSortList;
    }
}
