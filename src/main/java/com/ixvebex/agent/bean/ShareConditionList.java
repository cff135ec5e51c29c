/*
 * Groups five option lists: one of ShareArea entries and four of KeyValue pairs. The fields are
 * public and also have getters and setters, so callers can read or replace them either way,
 * bypassing the setters. Any list left unset is null.
 */
package com.ixvebex.agent.bean;

import com.ixvebex.agent.bean.condition.KeyValue;

import java.util.List;

public class ShareConditionList {
    public List<ShareArea> areaList;
    public List<KeyValue> userOrderList;
    public List<KeyValue> roomList;
    public List<KeyValue> decorationDegreeList;
    public List<KeyValue> agencySeatList;
    public List<ShareArea> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<ShareArea> areaList) {
        this.areaList = areaList;
    }

    public List<KeyValue> getUserOrderList() {
        return userOrderList;
    }

    public void setUserOrderList(List<KeyValue> userOrderList) {
        this.userOrderList = userOrderList;
    }

    public List<KeyValue> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<KeyValue> roomList) {
        this.roomList = roomList;
    }

    public List<KeyValue> getDecorationDegreeList() {
        return decorationDegreeList;
    }

    public void setDecorationDegreeList(List<KeyValue> decorationDegreeList) {
        this.decorationDegreeList = decorationDegreeList;
    }

    public List<KeyValue> getAgencySeatList() {
        return agencySeatList;
    }

    public void setAgencySeatList(List<KeyValue> agencySeatList) {
        this.agencySeatList = agencySeatList;
    }
}
