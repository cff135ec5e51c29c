/*
 * Holds the reply to a save: a lease id, a sale id and a message. The class has only getters, and
 * any id it never receives stays 0.
 */
package com.ixvebex.agent.bean;

public class HouseSavedData {

    private int leaseId;
    private String msg;
    private int saleId;

    public int getLeaseId() {
        return leaseId;
    }

    public String getMsg() {
        return msg;
    }

    public int getSaleId() {
        return saleId;
    }
}
