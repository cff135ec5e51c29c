/*
 * Holds a rate option: an int rateId, its text, and two values named one and six, all strings
 * except the id.
 */
package com.ixvebex.agent.bean.rate;

import java.io.Serializable;

public class Rate implements Serializable {

    private int rateId;
    private String text;
    private String one;
    private String six;

    public int getRateId() {
        return rateId;
    }

    public String getText() {
        return text;
    }

    public String getOne() {
        return one;
    }

    public String getSix() {
        return six;
    }
}
