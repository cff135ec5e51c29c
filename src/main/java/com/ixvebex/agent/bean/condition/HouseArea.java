/*
 * Describes one range option as low and high bounds with its display text, all strings. The
 * no-argument constructor leaves all three null, and the text constructor leaves low and high
 * null.
 */
package com.ixvebex.agent.bean.condition;

import java.io.Serializable;

public class HouseArea implements Serializable {

    private String low;
    private String high;
    private String text;

    public HouseArea() {
    }

    /** An option that is only a text, as the condition lists show it. */
    public HouseArea(String text) {
        this.text = text;
    }

    public String getLow() {
        return low;
    }

    public String getHigh() {
        return high;
    }

    public String getText() {
        return text;
    }
}
