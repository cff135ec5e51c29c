/*
 * Carries an agency id and a company name with getters only; being Serializable, an instance can
 * be put into an Intent or a Bundle as one extra.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class CompanyData implements Serializable {

    private int agencyId;
    private String company;

    public int getAgencyId() {
        return agencyId;
    }

    public String getCompany() {
        return company;
    }
}
