/*
 * Wraps a list of Entrust records under one property; the list is stored and returned exactly as
 * given, so it may be null.
 */
package com.ixvebex.agent.bean.entrust;

import java.util.List;

public class EntrustList {

    private List<Entrust> entrustList;

    public List<Entrust> getEntrustList() {
        return entrustList;
    }

    public void setEntrustList(List<Entrust> entrustList) {
        this.entrustList = entrustList;
    }
}
