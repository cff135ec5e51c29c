/*
 * Bundles a SecondSale with separate indoor and layout picture lists and a HouseOption as a plain
 * bean whose accessors store and return references directly, without checks or copying.
 */
package com.ixvebex.agent.bean.second;

import com.ixvebex.agent.bean.FramePic;
import com.ixvebex.agent.bean.IndoorPic;
import com.ixvebex.agent.bean.houseoption.HouseOption;

import java.util.List;

public class SecondUpdateDetail {
	private SecondSale sale;
	public SecondSale getSale() {
		return sale;
	}
	public void setSale(SecondSale sale) {
		this.sale = sale;
	}
	/**
	 * Separate from the sale's own indoorPicList; setting either one leaves the other unchanged.
	 */
	private List<IndoorPic> indoorPicList;
	private List<FramePic> modePicList;
	private HouseOption houseOption;
	public List<IndoorPic> getIndoorPicList() {
		return indoorPicList;
	}

	public void setIndoorPicList(List<IndoorPic> indoorPicList) {
		this.indoorPicList = indoorPicList;
	}

	public List<FramePic> getModePicList() {
		return modePicList;
	}

	public void setModePicList(List<FramePic> modePicList) {
		this.modePicList = modePicList;
	}

	public HouseOption getHouseOption() {
		return houseOption;
	}

	public void setHouseOption(HouseOption houseOption) {
		this.houseOption = houseOption;
	}

}
