/*
 * Holds a company's logo and short name as strings, embedded in a FloorComment; either reads null
 * when absent.
 */
package com.ixvebex.agent.bean.comment;

import java.io.Serializable;

public class DesignerInfo implements Serializable {

    private String companyLogo;
    private String companyNameShort;

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyNameShort() {
        return companyNameShort;
    }
}
