/*
 * Pairs one RentLease with an indoor picture list held outside it. Both start null until set.
 */
package com.ixvebex.agent.bean.rent;

import com.ixvebex.agent.bean.IndoorPic;

import java.util.List;

public class RentUpdateDetail {

    private RentLease lease;
    /**
     * Separate from lease.getIndoorPicList(). Setting either one leaves the other unchanged.
     */
    private List<IndoorPic> indoorPicList;//室内图片

    public RentLease getLease() {
        return lease;
    }

    public void setLease(RentLease lease) {
        this.lease = lease;
    }

    public List<IndoorPic> getIndoorPicList() {
        return indoorPicList;
    }

    public void setIndoorPicList(List<IndoorPic> indoorPicList) {
        this.indoorPicList = indoorPicList;
    }
}
