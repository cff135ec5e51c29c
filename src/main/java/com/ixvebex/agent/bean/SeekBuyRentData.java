/*
 * Holds paging counters with a buy list and a rent list; either list may be null if it was not
 * filled.
 */
package com.ixvebex.agent.bean;

import java.util.List;

public class SeekBuyRentData {

    private PageBean page;
    private List<SeekBuyData> seekBuyList;
    private List<SeekRentData> seekRentList;

    public PageBean getPage() {
        return page;
    }

    public List<SeekBuyData> getSeekBuyList() {
        return seekBuyList;
    }

    public List<SeekRentData> getSeekRentList() {
        return seekRentList;
    }

    /**
     * Adds nothing to PageInfo; it only gives this reply its own paging type.
     */
    public static class PageBean extends PageInfo {
    }
}
