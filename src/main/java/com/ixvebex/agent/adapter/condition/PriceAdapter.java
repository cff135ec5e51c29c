/*
 * Shows Price ranges in a HouseAreaAdapter.
 */
package com.ixvebex.agent.adapter.condition;

import android.content.Context;

import com.ixvebex.agent.bean.condition.HouseArea;
import com.ixvebex.agent.bean.condition.Price;

import java.util.List;

/**
 * Price range condition list; the selected row is shown in green, as in the area list.
 */
public class PriceAdapter extends HouseAreaAdapter {

    @SuppressWarnings("unchecked")
    public PriceAdapter(Context context, List<Price> priceList) {
        // The double cast compiles only because Price is a subtype of HouseArea. The adapter gets
        // the same list and the same objects, not copies.
        super(context, (List<HouseArea>) (List<? extends HouseArea>) priceList);
    }

    public void setSelectedPosition(int selectedPosition) {
        setItemChoiced(selectedPosition);
    }
}
