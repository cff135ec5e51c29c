/*
 * Carries report rows in three separate lists of Report, grouped by agent, shop owner and agency,
 * together with one paging object. Each list is stored by reference without copying. Any list left
 * unset reads null, so callers need to check before iterating.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class ReportList implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private List<Report> floorReportByManageList; //经纪人数据列表
	private List<Report> floorReportByShopownerList; //店长数据列表
	private List<Report> floorReportByAgencyList; //经纪公司数据列表
	private PageInfo page; //分页
	
	public List<Report> getFloorReportByManageList() {
		return floorReportByManageList;
	}
	public void setFloorReportByManageList(List<Report> floorReportByManageList) {
		this.floorReportByManageList = floorReportByManageList;
	}
	public List<Report> getFloorReportByShopownerList() {
		return floorReportByShopownerList;
	}
	public void setFloorReportByShopownerList(
			List<Report> floorReportByShopownerList) {
		this.floorReportByShopownerList = floorReportByShopownerList;
	}
	public List<Report> getFloorReportByAgencyList() {
		return floorReportByAgencyList;
	}
	public void setFloorReportByAgencyList(List<Report> floorReportByAgencyList) {
		this.floorReportByAgencyList = floorReportByAgencyList;
	}
	public PageInfo getPage() {
		return page;
	}
	public void setPage(PageInfo page) {
		this.page = page;
	}

}
