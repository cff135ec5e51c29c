/*
 * Holds customer results: a list of CrmList entries, a list of FcbList entries, sale, rent and
 * overall counts, and a PageInfo for paging. The counts are stored as given and are not checked
 * against the list sizes. Serializing it requires CrmList, FcbList, PageInfo and the list
 * implementations to be serializable; otherwise writing throws NotSerializableException.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @function 客户结果集
 */

public class CustomerList implements Serializable{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    private List<CrmList> crmList;

    private int saleCount;//出售数量

    private int total;//总数量

    private PageInfo page;//分页

    private int rentCount;

    private List<FcbList> fcbCustomerList;

    public List<CrmList> getCrmList() {
        return crmList;
    }

    public void setCrmList(List<CrmList> crmList) {
        this.crmList = crmList;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public PageInfo getPage() {
        return page;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }

    public int getRentCount() {
        return rentCount;
    }

    public void setRentCount(int rentCount) {
        this.rentCount = rentCount;
    }

    public List<FcbList> getFcbCustomerList() {
        return fcbCustomerList;
    }

    public void setFcbCustomerList(List<FcbList> fcbCustomerList) {
        this.fcbCustomerList = fcbCustomerList;
    }
}
