/*
 * A read-only Serializable holder of bank account details. It has no setters or constructor
 * arguments, so a new instance holds only nulls until deserialization fills it.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class BankInfo implements Serializable {

    private String bankAccount;
    private String bankName;
    private String bankNumber;
    private String bankSubName;

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getBankSubName() {
        return bankSubName;
    }
}
