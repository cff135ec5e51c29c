/*
 * Adds 15dp of space below every RecyclerView item, and above the first item only, so neighbouring
 * items are separated by exactly one 15dp gap.
 */
package com.ixvebex.agent.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int spacing = com.blankj.utilcode.util.ConvertUtils.dp2px(15.0F);
        if (position == 0) outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
