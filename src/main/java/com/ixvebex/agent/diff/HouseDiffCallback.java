/*
 * Base DiffUtil callback for house lists; a subclass only says how to read an item's id. Sizes
 * treat a null list as empty, so an old list of 3 against a null new list diffs as 3 removals.
 * Identity compares ids, and content compares the items' Gson JSON.
 */
package com.ixvebex.agent.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.Gson;

import java.util.List;

/**
 * Compares the shown list with the new one: a house is the same item when its id matches, and
 * unchanged when all its fields match.
 */
public abstract class HouseDiffCallback<T> extends DiffUtil.Callback {

    private final List<T> oldList;
    private final List<T> newList;
    /**
     * One Gson instance serves every areContentsTheSame call of this diff.
     */
    private final Gson gson = new Gson();

    public HouseDiffCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /** The house's id. */
    protected abstract int idOf(T house);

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
        return idOf(oldList.get(oldItemPosition)) == idOf(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Two houses count as unchanged only when their serialized fields give identical JSON
        // text, so any changed field makes DiffUtil rebind the row.
        return gson.toJson(oldList.get(oldItemPosition)).equals(gson.toJson(newList.get(newItemPosition)));
    }
}
