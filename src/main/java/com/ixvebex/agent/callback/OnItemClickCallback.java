package com.ixvebex.agent.callback;

import android.view.View;

/**
 * RecyclerView条目点击事件回调
 *
 */
public interface OnItemClickCallback {//监听接口
    /**
     * RecyclerView条目点击事件
     *
     */
    void onItemClick(View v, int position);
}
