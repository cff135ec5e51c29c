/*
 * Pairs a list of SaleInfo entries with its paging data; both are stored by reference and read
 * null until set.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class SaleList implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private List<SaleInfo> saleList; //房源列表
	private PageInfo page; //分页
	
	public List<SaleInfo> getSaleList() {
		return saleList;
	}

	public void setSaleList(List<SaleInfo> saleList) {
		this.saleList = saleList;
	}
	
	public PageInfo getPage() {
		return page;
	}

	public void setPage(PageInfo page) {
		this.page = page;
	}
	
}
