/*
 * Pairs a list of NewHouseInfo items with PageInfo paging counters; NewHouseInfo declares no
 * fields of its own.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class NewHouseList {

    private List<NewHouseInfo> houseList;
    private PageInfo page;

    public List<NewHouseInfo> getHouseList() {
        return houseList;
    }

    public PageInfo getPage() {
        return page;
    }

    public static class NewHouseInfo implements Serializable {
    }
}
