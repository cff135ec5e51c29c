/*
 * Shows condition Area entries through ConditionAdapter, with each entry's getName as the row
 * text.
 */
package com.ixvebex.agent.adapter.condition;

import android.content.Context;

import com.ixvebex.agent.bean.condition.Area;

import java.util.List;

/**
 * Area condition list; the selected row is shown in green.
 */
public class AreaAdapter extends ConditionAdapter<Area> {

    public AreaAdapter(Context context, List<Area> areaList) {
        super(context, areaList, Area::getName);
    }
}
