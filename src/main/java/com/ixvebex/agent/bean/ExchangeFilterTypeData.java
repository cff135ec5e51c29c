/*
 * An immutable pair of a title and an int type, fixed by the constructor. It has no setters.
 */
package com.ixvebex.agent.bean;

public class ExchangeFilterTypeData {

    private String title;
    private int type;

    public ExchangeFilterTypeData(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
