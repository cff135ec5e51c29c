/*
 * Adds a read-only remark to the fields FlagData already holds.
 */
package com.ixvebex.agent.bean;

public class ExchangeReqData extends FlagData {

    private String remark;

    public String getRemark() {
        return remark;
    }
}
