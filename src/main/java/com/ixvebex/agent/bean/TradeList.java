/*
 * Holds up to three lists of TradeInfo records together with one shared PageInfo and a sumMoney
 * total. Any list that is never set stays null, so callers need a null check before iterating.
 */
package com.ixvebex.agent.bean;

import java.util.List;

public class TradeList {

	private PageInfo page;
	
	private List<TradeInfo> packageLifeList;
	
	private List<TradeInfo> receiptList;
	
	private List<TradeInfo> payRecordList;
	/**
	 * Kept as a String, so it must be parsed before any arithmetic.
	 */
	private String sumMoney;

	public String getSumMoney() {
		return sumMoney;
	}

	public void setSumMoney(String sumMoney) {
		this.sumMoney = sumMoney;
	}

	public List<TradeInfo> getReceiptList() {
		return receiptList;
	}

	public void setReceiptList(List<TradeInfo> receiptList) {
		this.receiptList = receiptList;
	}

	public List<TradeInfo> getPackageLifeList() {
		return packageLifeList;
	}

	public void setPackageLifeList(List<TradeInfo> packageLifeList) {
		this.packageLifeList = packageLifeList;
	}

	public List<TradeInfo> getPayRecordList() {
		return payRecordList;
	}

	public void setPayRecordList(List<TradeInfo> payRecordList) {
		this.payRecordList = payRecordList;
	}

	public PageInfo getPage() {
		return page;
	}

	public void setPage(PageInfo page) {
		this.page = page;
	}

}
