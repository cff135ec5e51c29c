/*
 * Summary of one sale listing: an int id plus text fields for number, picture, layout, area and
 * two prices. Prices and area stay strings, so units and formatting come from whoever sets them;
 * the class only stores and returns values.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class SaleInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Reads 0 until setSaleId is called.
	 */
	private int saleId; //VR房源ID
	private String saleNo; //二手房源编号
	private String salePic; //房源图片地址
	private String houseFrame; //户型框
	private String houseArea; //建筑面积（平米）
	private String fccsTotalPrice; //总价
	private String fccsPrice; //单价
	
	public String getFccsTotalPrice() {
		return fccsTotalPrice;
	}
	public void setFccsTotalPrice(String fccsTotalPrice) {
		this.fccsTotalPrice = fccsTotalPrice;
	}
	public String getFccsPrice() {
		return fccsPrice;
	}
	public void setFccsPrice(String fccsPrice) {
		this.fccsPrice = fccsPrice;
	}
	public int getSaleId() {
		return saleId;
	}
	public void setSaleId(int saleId) {
		this.saleId = saleId;
	}
	public String getSaleNo() {
		return saleNo;
	}
	public void setSaleNo(String saleNo) {
		this.saleNo = saleNo;
	}
	public String getSalePic() {
		return salePic;
	}
	public void setSalePic(String salePic) {
		this.salePic = salePic;
	}
	public String getHouseFrame() {
		return houseFrame;
	}
	public void setHouseFrame(String houseFrame) {
		this.houseFrame = houseFrame;
	}
	public String getHouseArea() {
		return houseArea;
	}
	public void setHouseArea(String houseArea) {
		this.houseArea = houseArea;
	}
	
}
