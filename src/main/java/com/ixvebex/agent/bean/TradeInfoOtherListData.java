/*
 * Pairs one batch of TradeInfoOtherData records with the PageInfo that describes its paging; both
 * stay null until set.
 */
package com.ixvebex.agent.bean;

import java.util.List;

public class TradeInfoOtherListData {
    private PageInfo page;

    private List<TradeInfoOtherData> userPayMoneyList;

    public List<TradeInfoOtherData> getUserPayMoneyList() {
        return userPayMoneyList;
    }

    public void setUserPayMoneyList(List<TradeInfoOtherData> userPayMoneyList) {
        this.userPayMoneyList = userPayMoneyList;
    }

    public PageInfo getPage() {
        return page;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }
}
