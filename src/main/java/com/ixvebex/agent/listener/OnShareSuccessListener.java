package com.ixvebex.agent.listener;

/**
 * 分享成功回调
 */

public interface OnShareSuccessListener {

    /**
     * 分享成功
     */
    void onShareSuccess();
}
