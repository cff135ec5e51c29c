package com.ixvebex.agent.listener;

/**
 * 搜索监听器
 */

public interface OnSearchListener {

    /**
     * 回调搜索的文字
     */
    void onSearch(String searchText);
}
