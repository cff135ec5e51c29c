/*
 * Holds one record as plain mutable properties: five int fields and eleven String fields, each
 * read and written only through its own getter and setter. No setter checks, converts or copies
 * its value. A new instance has 0 in each int and null in each String until a setter runs.
 */
package com.ixvebex.agent.bean.entrust;

public class Entrust {

    /**
     * A 0 here cannot be told apart from a value that was never set, because int fields start at
     * 0.
     */
    private int entrustId;
    private int saleId;
    private int leaseId;
    /**
     * Kept as a raw int code; nothing in this class limits it to a set of known values.
     */
    private int houseType;
    private int status;
    private String floorPic;
    private String floor;
    private String areaName;
    private String houseFrame;
    private String buildArea;
    private String decorationDegree;
    /**
     * Payment methods, price, average price and build area are stored as text, and nothing here
     * parses them, so any arithmetic needs the caller to convert them and handle text that is not
     * numeric.
     */
    private String paymentMethods;
    private String price;
    private String averagePrice;
    /**
     * The time is kept as text in whatever format it was given; this class does no parsing,
     * comparing or ordering.
     */
    private String  entrTime;

    public int getEntrustId() {
        return entrustId;
    }

    public void setEntrustId(int entrustId) {
        this.entrustId = entrustId;
    }

    public int getSaleId() {
        return saleId;
    }

    public void setSaleId(int saleId) {
        this.saleId = saleId;
    }

    public int getLeaseId() {
        return leaseId;
    }

    public void setLeaseId(int leaseId) {
        this.leaseId = leaseId;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFloorPic() {
        return floorPic;
    }

    public void setFloorPic(String floorPic) {
        this.floorPic = floorPic;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getHouseFrame() {
        return houseFrame;
    }

    public void setHouseFrame(String houseFrame) {
        this.houseFrame = houseFrame;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public String getDecorationDegree() {
        return decorationDegree;
    }

    public void setDecorationDegree(String decorationDegree) {
        this.decorationDegree = decorationDegree;
    }

    public String getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(String paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getEntrTime() {
        return entrTime;
    }

    public void setEntrTime(String entrTime) {
        this.entrTime = entrTime;
    }

    /**
     * Declared after the other accessors but behaves like every other String field here: null
     * until setLayer is called.
     */
    private String layer;

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }
}
