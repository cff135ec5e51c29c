/*
 * Groups one Mortgage and one Tax into a single bean with plain accessors. Unlike Mortgage, it is
 * not Parcelable.
 */
package com.ixvebex.agent.bean.calculator;

public class LoanIndex {

    private Mortgage mortgageMap;
    private Tax taxMap;

    public Mortgage getMortgageMap() {
        return mortgageMap;
    }

    public void setMortgageMap(Mortgage mortgageMap) {
        this.mortgageMap = mortgageMap;
    }

    public Tax getTaxMap() {
        return taxMap;
    }

    public void setTaxMap(Tax taxMap) {
        this.taxMap = taxMap;
    }
}
