/*
 * Shows plain strings. Arrays.asList is backed by names, so later writes into the array change the
 * rows.
 */
package com.ixvebex.agent.adapter.condition;

import android.content.Context;

import java.util.Arrays;

/**
 * Condition list of plain texts; the selected row is shown in green.
 */
public class StringArrayAdapter extends ConditionAdapter<String> {

    public StringArrayAdapter(Context context, String[] names) {
        super(context, Arrays.asList(names), name -> name);
    }
}
