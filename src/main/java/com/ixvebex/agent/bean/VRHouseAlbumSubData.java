package com.ixvebex.agent.bean;

/**
 * VR相册内数据类
 */
public class VRHouseAlbumSubData {
}
