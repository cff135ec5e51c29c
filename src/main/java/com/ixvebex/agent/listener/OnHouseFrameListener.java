package com.ixvebex.agent.listener;

/**
 * 户型土监听器
 */

public interface OnHouseFrameListener {

    /**
     * 选择了户型图，回调
     * @param price 户型图对应的价格
     * @param minUseArea 最小建筑面积
     * @param maxUseArea 最大建筑面积
     */
    void onHouseFrame(double price,int minUseArea,int maxUseArea);
}
