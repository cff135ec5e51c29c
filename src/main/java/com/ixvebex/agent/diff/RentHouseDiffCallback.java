package com.ixvebex.agent.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.Gson;
import com.ixvebex.agent.bean.rent.RentHouse;

import java.util.List;

/**
 * Compares the shown list with the new one: a house is the same item when its id matches, and
 * unchanged when all its fields match.
 */
public class RentHouseDiffCallback extends DiffUtil.Callback {

    private final List<RentHouse> oldList;
    private final List<RentHouse> newList;
    private final Gson gson = new Gson();

    public RentHouseDiffCallback(List<RentHouse> oldList, List<RentHouse> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getLeaseId() == newList.get(newItemPosition).getLeaseId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return gson.toJson(oldList.get(oldItemPosition)).equals(gson.toJson(newList.get(newItemPosition)));
    }
}
