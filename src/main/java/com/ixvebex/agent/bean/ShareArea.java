/*
 * Holds one area as an id and a name, both strings, with getters only.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class ShareArea implements Serializable {

    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
