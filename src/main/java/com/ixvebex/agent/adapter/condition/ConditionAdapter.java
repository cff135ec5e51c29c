/*
 * Adapts a list of any type to HouseAreaAdapter by mapping each item to its row text.
 */
package com.ixvebex.agent.adapter.condition;

import android.content.Context;

import com.ixvebex.agent.bean.condition.HouseArea;

import java.util.AbstractList;
import java.util.List;
import java.util.function.Function;

/**
 * Condition list of options, shown as HouseAreaAdapter shows house areas: each row the option's
 * text, the selected one in green.
 */
public class ConditionAdapter<T> extends HouseAreaAdapter {

    public ConditionAdapter(Context context, final List<T> list, final Function<T, String> text) {
        // This is a read-only live view. Every get builds a fresh HouseArea from the current item,
        // so later changes to list show up, and add or set throw UnsupportedOperationException.
        super(context, new AbstractList<HouseArea>() {
            @Override
            public HouseArea get(int index) {
                return new HouseArea(text.apply(list.get(index)));
            }

            @Override
            public int size() {
                return list.size();
            }
        });
    }

    /**
     * Rebinds every row so the old selection loses its highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        setItemChoiced(selectedPosition);
    }
}
