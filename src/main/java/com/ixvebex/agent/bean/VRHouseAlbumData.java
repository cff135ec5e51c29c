package com.ixvebex.agent.bean;

/**
 * VR账号下的所有相册数据类
 */
public class VRHouseAlbumData {

}
