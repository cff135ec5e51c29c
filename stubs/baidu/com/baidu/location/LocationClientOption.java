// Stand-in for Baidu location LocationClientOption: how to locate; only whether to look up the
// address matters to the stand-in.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String coorType) {
    }

    /**
     * Ignored: one fix per start or requestLocation, where Baidu's client relocates at this
     * interval.
     */
    public void setScanSpan(int span) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setProdName(String name) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
