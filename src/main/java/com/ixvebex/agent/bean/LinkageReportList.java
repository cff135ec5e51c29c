/*
 * Wraps one page of linkage data: a summary LinkageReport, paging info, and two lists of the same
 * row type, one for shops and one for agents. Java serialization writes nested objects as well, so
 * every non-null field's type must be Serializable for an instance to be written out.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class LinkageReportList implements Serializable{

    private static final long serialVersionUID = 1L;
    
    /**
     * The summary is a single row. It is not computed from the two lists, so its counts need not
     * equal their sums.
     */
    private LinkageReport linkageReport;/*基础数据*/
    private PageInfo page;/*分页*/
    
    /**
     * Both lists are null until set. The getters return the very list the setter received, not a
     * copy, so changing the returned list changes this object.
     */
    private List<LinkageReport> linkageReportByManageList;/*门店列表*/
    private List<LinkageReport> linkageReportByShopownerList;/*经纪人列表*/
    
    public LinkageReport getLinkageReport() {
        return linkageReport;
    }
    public void setLinkageReport(LinkageReport linkageReport) {
        this.linkageReport = linkageReport;
    }
    public List<LinkageReport> getLinkageReportByManageList() {
        return linkageReportByManageList;
    }
    public void setLinkageReportByManageList(
            List<LinkageReport> linkageReportByManageList) {
        this.linkageReportByManageList = linkageReportByManageList;
    }
    public PageInfo getPage() {
        return page;
    }
    public void setPage(PageInfo page) {
        this.page = page;
    }
    public List<LinkageReport> getLinkageReportByShopownerList() {
        return linkageReportByShopownerList;
    }
    public void setLinkageReportByShopownerList(
            List<LinkageReport> linkageReportByShopownerList) {
        this.linkageReportByShopownerList = linkageReportByShopownerList;
    }
}
