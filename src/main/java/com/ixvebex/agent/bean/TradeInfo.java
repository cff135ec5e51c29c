/*
 * Holds one trade record: time, money, order id, package name, payment, receipt text and status, a
 * status string and a type. Only getters are provided.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class TradeInfo implements Serializable {

    private String addtime;
    private String money;
    private String orderId;
    private String packageName;
    private String payment;
    private String receiptSortStr;
    /**
     * The only int field, so it stays 0 when unset, while the string fields stay null.
     */
    private int receiptStatus;
    private String status;
    private String type;

    public String getAddtime() {
        return addtime;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPayment() {
        return payment;
    }

    public String getReceiptSortStr() {
        return receiptSortStr;
    }

    public int getReceiptStatus() {
        return receiptStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
