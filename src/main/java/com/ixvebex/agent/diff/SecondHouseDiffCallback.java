/*
 * Applies the shared house diff to SecondHouse lists, with getSaleId as the identity; content
 * comparison is inherited from HouseDiffCallback.
 */
package com.ixvebex.agent.diff;

import com.ixvebex.agent.bean.second.SecondHouse;

import java.util.List;

/**
 * Diff of the sale house list: a house is the same item when its id matches.
 */
public class SecondHouseDiffCallback extends HouseDiffCallback<SecondHouse> {

    public SecondHouseDiffCallback(List<SecondHouse> oldList, List<SecondHouse> newList) {
        super(oldList, newList);
    }

    @Override
    protected int idOf(SecondHouse house) {
        return house.getSaleId();
    }
}
