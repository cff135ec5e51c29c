/*
 * Groups a PageInfo with three listing lists: rentList and secondList hold HouseSpreadData, while
 * houseList holds NewHouseSpreadData.
 */
package com.ixvebex.agent.bean.spread;

import com.ixvebex.agent.bean.PageInfo;

import java.util.List;

public class HouseSpreadList {

    private PageInfo page;
    private List<HouseSpreadData> rentList;
    private List<HouseSpreadData> secondList;

    public List<HouseSpreadData> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<HouseSpreadData> secondList) {
        this.secondList = secondList;
    }

    public PageInfo getPage() {
        return page;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }

    public List<HouseSpreadData> getRentList() {
        return rentList;
    }

    public void setRentList(List<HouseSpreadData> rentList) {
        this.rentList = rentList;
    }

    /**
     * Declared below the other accessors but a field like the rest; any of the three lists may be
     * null on its own, since nothing sets them together.
     */
    private List<NewHouseSpreadData> houseList;

    public List<NewHouseSpreadData> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<NewHouseSpreadData> houseList) {
        this.houseList = houseList;
    }
}
