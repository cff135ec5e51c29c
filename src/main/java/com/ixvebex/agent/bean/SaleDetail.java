/*
 * Holds one sale's detail fields as strings, with a list of Privilege entries. The class only
 * stores values and does not compute or check them.
 */
package com.ixvebex.agent.bean;

import java.util.List;

public class SaleDetail {

    /**
     * Every price and area here is a String, so values keep whatever text they were given.
     * Comparing or summing them needs parsing, and that parsing must cope with null or non-numeric
     * text.
     */
    private String fccsPrice;
    private String fccsTotalPrice;
    private String floor;
    private String houseArea;
    private String houseBrief;
    private String houseFrame;
    private String houseNo;
    private String houseNumber;
    private String houseUse;
    private String price;
    /**
     * Null unless filled; callers iterating it should check first.
     */
    private List<Privilege> privilegeList;
    private String saleMoney;
    private String salePic;
    private String totalPrice;

    public String getFccsPrice() {
        return fccsPrice;
    }

    public String getFccsTotalPrice() {
        return fccsTotalPrice;
    }

    public String getFloor() {
        return floor;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public String getHouseBrief() {
        return houseBrief;
    }

    public String getHouseFrame() {
        return houseFrame;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getHouseUse() {
        return houseUse;
    }

    /**
     * The only setter in the class, so houseUse alone can be replaced after the object is built.
     */
    public void setHouseUse(String houseUse) {
        this.houseUse = houseUse;
    }

    public String getPrice() {
        return price;
    }

    public List<Privilege> getPrivilegeList() {
        return privilegeList;
    }

    public String getSaleMoney() {
        return saleMoney;
    }

    public String getSalePic() {
        return salePic;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
