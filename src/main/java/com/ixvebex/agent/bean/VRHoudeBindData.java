package com.ixvebex.agent.bean;

/**
 * VR外页列表绑定房源数据类
 */
public class VRHoudeBindData {
}
