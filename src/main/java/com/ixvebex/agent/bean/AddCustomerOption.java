/*
 * A read-only Serializable record of an option's areaId, key, name and value. It has no setters,
 * so only reflection or deserialization fills its fields.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class AddCustomerOption implements Serializable {

    private String areaId;
    private String key;
    private String name;
    private String value;

    public String getAreaId() {
        return areaId;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
