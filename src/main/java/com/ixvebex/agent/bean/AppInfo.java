/*
 * Holds two shared constants, a numeric app id and the string key "versionCode", and has no
 * instance state.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

/**
 *  @function appinfo实体
 *
 */
public class AppInfo implements Serializable {

    /**
      * serialVersionUID
      */
    private static final long serialVersionUID = 1L;

    public static final int APP_ID = 3;
    
    
    public static final String VERSION_CODE = "versionCode";
}
