package com.ixvebex.agent.listener;

/**
 * 选择按钮监听器
 */

public interface OnOptionListener {

    /**
     * 回调确定按钮选择的文字和type
     */
    void onOption(String text,String type);
}
