package com.ixvebex.agent.callback;

/**
 * 地图回调接口
 *
 */

public interface OnMapCallback {
    /**
     * 回调
     */
    void onCallback();
}
