/*
 * Groups one page of second-hand house results: list holds SecondHouse objects, page holds a
 * PageInfo and agencyStat holds an AgencyStat, alongside a sellerValidate count. Every field is
 * public and also has a getter and setter.
 */
package com.ixvebex.agent.bean.second;

import com.ixvebex.agent.bean.AgencyStat;
import com.ixvebex.agent.bean.PageInfo;

import java.util.List;

/**
 * 二手房列表
 */
public class SecondHouseList {
    public int sellerValidate;//获取二手房状态数-快捷搜索使用

    public int getSellerValidate() {
        return sellerValidate;
    }

    public void setSellerValidate(int sellerValidate) {
        this.sellerValidate = sellerValidate;
    }

    public AgencyStat agencyStat;
    /**
     * Stays null until set, so readers should check for null as well as for an empty list.
     */
    public List<SecondHouse> list;
    public PageInfo page;

    public AgencyStat getAgencyStat() {
        return agencyStat;
    }

    public void setAgencyStat(AgencyStat agencyStat) {
        this.agencyStat = agencyStat;
    }

    public List<SecondHouse> getList() {
        return list;
    }

    public void setList(List<SecondHouse> list) {
        this.list = list;
    }

    public PageInfo getPage() {
        return page;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }
}
