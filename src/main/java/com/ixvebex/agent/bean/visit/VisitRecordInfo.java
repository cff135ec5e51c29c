/*
 * Describes one visit record: when it was added, the visitor's name, mobile and brief, the estate
 * by id and name, and the house's frame, area, layer and decoration, its rent and sale prices, and
 * an int pass. rentPrice is a string kept as received while salePrice is a double that reads 0.0
 * when absent, so the two must be formatted differently. pass and floorId read 0 when absent.
 */
package com.ixvebex.agent.bean.visit;

import java.io.Serializable;

public class VisitRecordInfo implements Serializable {

    private String addTime;
    private String name;
    private String mobile;
    private String brief;
    private int floorId;
    private String floorName;
    private String houseFrame;
    private String buildArea;
    private String layer;
    private String decorationDegree;
    private String rentPrice;
    private double salePrice;
    private int pass;

    public String getAddTime() {
        return addTime;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBrief() {
        return brief;
    }

    public int getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getHouseFrame() {
        return houseFrame;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public String getLayer() {
        return layer;
    }

    public String getDecorationDegree() {
        return decorationDegree;
    }

    public String getRentPrice() {
        return rentPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public int getPass() {
        return pass;
    }
}
