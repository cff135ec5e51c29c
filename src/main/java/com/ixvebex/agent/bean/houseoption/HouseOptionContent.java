/*
 * Pairs an integer option id with its name; the no-argument constructor leaves the id 0 and the
 * name null, and no setter changes either later.
 */
package com.ixvebex.agent.bean.houseoption;

import java.io.Serializable;

public class HouseOptionContent implements Serializable {

    private int optionId;
    private String name;

    public HouseOptionContent(int optionId, String name) {
        this.optionId = optionId;
        this.name = name;
    }

    public HouseOptionContent() {
    }

    public int getOptionId() {
        return optionId;
    }

    public String getName() {
        return name;
    }
}
