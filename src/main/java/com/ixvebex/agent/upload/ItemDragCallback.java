/*
 * Lets the user reorder image items in a RecyclerView by dragging. The allowed directions depend
 * on the layout manager, a drag between items of different view types is refused, and each
 * accepted move is passed to whichever of the two image upload adapters is attached so it reorders
 * its own data.
 */
package com.ixvebex.agent.upload;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.ixvebex.agent.adapter.ImageUploadNewAdapter;
import com.ixvebex.agent.adapter.RealShotImageUploadAdapter;

public class ItemDragCallback extends ItemTouchHelper.Callback {


    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The numbers are ItemTouchHelper direction bits (UP 1, DOWN 2, LEFT 4, RIGHT 8, START 16,
        // END 32). So 15 means all four drag directions, 3 means up and down, and 48 means start
        // plus end.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // 网格布局：上下左右拖动，不可滑动
            return makeMovementFlags(15, 0);
        } else {
            // 列表布局：上下拖动，左右(start/end)滑动
            return makeMovementFlags(3, 48);
        }
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        //如果两个item不是同一类型的，不能移动
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof ImageUploadNewAdapter){
            ((ImageUploadNewAdapter) adapter).movePic(source.getAdapterPosition(), target.getAdapterPosition());
        } else if (adapter instanceof RealShotImageUploadAdapter){
            ((RealShotImageUploadAdapter) adapter).moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        //滑动时不做处理
    }

}
