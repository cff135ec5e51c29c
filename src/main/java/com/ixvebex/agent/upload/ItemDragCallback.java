package com.ixvebex.agent.upload;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.j;

import com.ixvebex.agent.adapter.ImageUploadNewAdapter;
import com.ixvebex.agent.adapter.RealShotImageUploadAdapter;

/**
 * Lets items be reordered by dragging; only ImageUploadNewAdapter and RealShotImageUploadAdapter
 * have their data reordered.
 */
public class ItemDragCallback extends j.a_2 {


    @Override
    public int a(RecyclerView recyclerView, RecyclerView.v viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // 网格布局：上下左右拖动，不可滑动
            return b(15, 0);
        } else {
            // 列表布局：上下拖动，左右(start/end)滑动
            return b(3, 48);
        }
    }


    /**
     * Items of different view types never swap. For any other adapter nothing moves, but true is
     * still returned.
     */
    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.v source, RecyclerView.v target) {
        //如果两个item不是同一类型的，不能移动
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Both adapters take positions in the order (from, to), read when the call is made.
        RecyclerView.a_2 adapter = recyclerView.getAdapter();
        if (adapter instanceof ImageUploadNewAdapter){
            ((ImageUploadNewAdapter) adapter).movePic(source.getAdapterPosition(), target.getAdapterPosition());
        } else if (adapter instanceof RealShotImageUploadAdapter){
            ((RealShotImageUploadAdapter) adapter).moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void a(RecyclerView.v viewHolder, int direction) {
        //滑动时不做处理
    }

}
