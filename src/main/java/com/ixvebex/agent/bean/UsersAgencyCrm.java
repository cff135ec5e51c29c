/*
 * Carries one record with price and area bounds, contact details, text fields and an attached list
 * of HouseInfoList entries, and can be written with Java serialization. All state sits in plain
 * fields behind getters and setters that store and return values without checks. The nested
 * HouseInfoList is an inner, non-static class whose fields are all Strings.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class UsersAgencyCrm implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Nothing here requires priceLow to be at most priceHeight, or areaLow at most areaHeight; an
	 * inverted pair is stored as given.
	 */
	private int priceHeight;

	private int areaLow;

	/**
	 * Kept as one String rather than a list, so any splitting into separate ids happens outside
	 * this class.
	 */
	private String areaIds;

	private int priceLow;

	private String name;

	private int areaHeight;

	private String brief;

	private int status;

	/**
	 * Null until setHouseInfoList is called; because it is part of the serialized state, its
	 * entries must serialize too.
	 */
	private List<HouseInfoList> houseInfoList;

	private String houseModel;

	private String floors;

	private int crmId;

	private String mobile;

	private int fromUserId;
	
	
	
	public int getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(int fromUserId) {
		this.fromUserId = fromUserId;
	}

	public String getHouseModel() {
		return houseModel;
	}

	public void setHouseModel(String houseModel) {
		this.houseModel = houseModel;
	}

	public String getFloors() {
		return floors;
	}

	public void setFloors(String floors) {
		this.floors = floors;
	}

	public int getCrmId() {
		return crmId;
	}

	public void setCrmId(int crmId) {
		this.crmId = crmId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPriceHeight(int priceHeight) {
		this.priceHeight = priceHeight;
	}

	public int getPriceHeight() {
		return priceHeight;
	}

	public void setAreaLow(int areaLow) {
		this.areaLow = areaLow;
	}

	public int getAreaLow() {
		return areaLow;
	}

	public void setAreaIds(String areaIds) {
		this.areaIds = areaIds;
	}

	public String getAreaIds() {
		return areaIds;
	}

	public void setPriceLow(int priceLow) {
		this.priceLow = priceLow;
	}

	public int getPriceLow() {
		return priceLow;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setAreaHeight(int areaHeight) {
		this.areaHeight = areaHeight;
	}

	public int getAreaHeight() {
		return areaHeight;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getBrief() {
		return brief;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Stores the caller's list reference itself, so later changes made through that list also show
	 * up here, and getHouseInfoList hands out the same object.
	 */
	public void setHouseInfoList(List<HouseInfoList> houseInfoList) {
		this.houseInfoList = houseInfoList;
	}

	public List<HouseInfoList> getHouseInfoList() {
		return houseInfoList;
	}

	/**
	 * Being a non-static inner class, each entry holds a hidden reference to its UsersAgencyCrm,
	 * must be created through one (outer.new HouseInfoList()), and serializes that outer object
	 * along with itself.
	 */
	public class HouseInfoList implements Serializable {
		private String houseFrame;

		private String averagePrice;

		private String decorationDegree;

		private String layer;

		private String buildArea;

		private String area;

		private String floor;

		/**
		 * Prices, areas and floors are all Strings here, so this class does no numeric parsing or
		 * arithmetic on them.
		 */
		private String housePrice;
		
		public String getAveragePrice() {
			return averagePrice;
		}

		public void setAveragePrice(String averagePrice) {
			this.averagePrice = averagePrice;
		}

		public void setHouseFrame(String houseFrame) {
			this.houseFrame = houseFrame;
		}

		public String getHouseFrame() {
			return houseFrame;
		}

		public void setHousePrice(String housePrice) {
			this.housePrice = housePrice;
		}

		public String getHousePrice() {
			return housePrice;
		}

		public void setArea(String area) {
			this.area = area;
		}

		public String getArea() {
			return area;
		}

		public void setFloor(String floor) {
			this.floor = floor;
		}

		public String getFloor() {
			return floor;
		}

		public void setBuildArea(String buildArea) {
			this.buildArea = buildArea;
		}

		public String getBuildArea() {
			return buildArea;
		}

		public void setLayer(String layer) {
			this.layer = layer;
		}

		public String getLayer() {
			return layer;
		}

		public void setDecorationDegree(String decorationDegree) {
			this.decorationDegree = decorationDegree;
		}

		public String getDecorationDegree() {
			return decorationDegree;
		}
	}
}
