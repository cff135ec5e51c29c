/*
 * Applies the shared house diff to RentHouse lists, with getLeaseId as the identity; content
 * comparison comes from HouseDiffCallback.
 */
package com.ixvebex.agent.diff;

import com.ixvebex.agent.bean.rent.RentHouse;

import java.util.List;

/**
 * Diff of the rent house list: a house is the same item when its id matches.
 */
public class RentHouseDiffCallback extends HouseDiffCallback<RentHouse> {

    public RentHouseDiffCallback(List<RentHouse> oldList, List<RentHouse> newList) {
        super(oldList, newList);
    }

    @Override
    protected int idOf(RentHouse house) {
        return house.getLeaseId();
    }
}
