package com.ixvebex.agent.callback;

/**
 * 描述： 自定义图片选择回调接口
 *
 */
public interface ImageCallback {
    /**
     * 添加图片
     */
    void onAdd();

    /**
     * 删除图片
     */
    void onDel(int position);
}
