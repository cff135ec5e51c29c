/*
 * Holds a company's logo and full name as strings for a FloorComment; either reads null when
 * absent.
 */
package com.ixvebex.agent.bean.comment;

import java.io.Serializable;

public class HomeCompanyInfo implements Serializable {

    private String companyLogo;
    private String companyName;

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }
}
