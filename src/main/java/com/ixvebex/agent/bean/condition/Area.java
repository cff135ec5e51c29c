/*
 * Pairs an area's id with its display name, both strings that read null when absent.
 */
package com.ixvebex.agent.bean.condition;

import java.io.Serializable;

public class Area implements Serializable {

    private String areaId;
    private String name;

    public String getAreaId() {
        return areaId;
    }

    public String getName() {
        return name;
    }
}
