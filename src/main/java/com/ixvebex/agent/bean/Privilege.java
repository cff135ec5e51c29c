/*
 * Stores the name and phone number of a managing contact as two strings with plain accessors; both
 * stay null until set.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

/**
 * 用户权限实体bean
 */
public class Privilege implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String manageName; //管理人员
	private String manageMobile; //管理人员电话
	
	public String getManageMobile() {
		return manageMobile;
	}
	public void setManageMobile(String manageMobile) {
		this.manageMobile = manageMobile;
	}
	public String getManageName() {
		return manageName;
	}
	public void setManageName(String manageName) {
		this.manageName = manageName;
	}

}
