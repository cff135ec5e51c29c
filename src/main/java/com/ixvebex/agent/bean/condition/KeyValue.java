/*
 * Pairs two strings; the two-argument constructor sets both, the no-argument one leaves both null,
 * and no setter changes them afterwards.
 */
package com.ixvebex.agent.bean.condition;

import java.io.Serializable;

public class KeyValue implements Serializable {

    private String key;
    private String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValue() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
