/*
 * Models one page of rent houses: the RentHouse rows, their PageInfo paging and an AgencyStat
 * summary; each reads null when absent.
 */
package com.ixvebex.agent.bean.rent;

import com.ixvebex.agent.bean.AgencyStat;
import com.ixvebex.agent.bean.PageInfo;

import java.util.List;

public class RentHouseList {

    private AgencyStat agencyStat;
    private List<RentHouse> list;
    private PageInfo page;

    public AgencyStat getAgencyStat() {
        return agencyStat;
    }

    public List<RentHouse> getList() {
        return list;
    }

    public PageInfo getPage() {
        return page;
    }
}
