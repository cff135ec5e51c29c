/*
 * A mutable result with a getter and a setter for every field. ExchangeReqData extends it with a
 * remark.
 */
package com.ixvebex.agent.bean;

import com.ixvebex.agent.bean.floor.Floor;

import java.util.List;

/**
 * Result of an action: flag, msg, and for a community search its floorList.
 */
public class FlagData {

    private int flag;
    private String msg;
    /**
     * Stays null when the result carries no floor list, so callers have to check before iterating.
     */
    private List<Floor> floorList;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Floor> getFloorList() {
        return floorList;
    }

    public void setFloorList(List<Floor> floorList) {
        this.floorList = floorList;
    }
}
