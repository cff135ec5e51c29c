/*
 * Stores four plain values, three strings and an int id, in a mutable bean that can be passed by
 * Java serialization. The fixed serialVersionUID of 1 keeps saved instances readable as long as
 * the fields stay compatible.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class HouseModelInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String modePic;
	private String houseNo;
	private String modeArea;
	private int houseModelId;
	public String getModePic() {
		return modePic;
	}
	public void setModePic(String modePic) {
		this.modePic = modePic;
	}
	public String getHouseNo() {
		return houseNo;
	}
	public void setHouseNo(String houseNo) {
		this.houseNo = houseNo;
	}
	public String getModeArea() {
		return modeArea;
	}
	public void setModeArea(String modeArea) {
		this.modeArea = modeArea;
	}
	public int getHouseModelId() {
		return houseModelId;
	}
	public void setHouseModelId(int houseModelId) {
		this.houseModelId = houseModelId;
	}


}
