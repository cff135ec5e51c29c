/*
 * Plain mutable bean for invoice details: a company-or-person kind, a title, mailing and contact
 * fields, and tax and bank registration fields marked for companies. It implements neither
 * Serializable nor Parcelable, so it cannot be put into an Intent extra as is.
 */
package com.ixvebex.agent.bean;

public class Invoice {

	/**
	 * Defaults to 0 when unset, which is neither 1 nor 2. Nothing here checks the range.
	 */
	private int receiptSort;//发票单位类型（1：公司。2：个人）
	private String receiptTitle;//发票抬头
	private String posAddress;//邮寄地址
	private String postName;//收件人
	private String posPhone;//联系电话
	private String eMail;//邮箱地址
	/**
	 * These company fields stay stored whatever receiptSort holds. Switching the kind to 2 does
	 * not clear them.
	 */
	private String taxNumber;//纳税人识别号（公司）
	private String regAddress;//注册地址（公司）
	private String regPhone; //注册电话（公司）
	private String regBank; //开户银行（公司）
	private String regBankAccount; //银行账户（公司）
	
	public int getReceiptSort() {
		return receiptSort;
	}
	public void setReceiptSort(int receiptSort) {
		this.receiptSort = receiptSort;
	}
	public String getReceiptTitle() {
		return receiptTitle;
	}
	public void setReceiptTitle(String receiptTitle) {
		this.receiptTitle = receiptTitle;
	}
	public String getPosAddress() {
		return posAddress;
	}
	public void setPosAddress(String posAddress) {
		this.posAddress = posAddress;
	}
	public String getPostName() {
		return postName;
	}
	public void setPostName(String postName) {
		this.postName = postName;
	}
	public String getPosPhone() {
		return posPhone;
	}
	public void setPosPhone(String posPhone) {
		this.posPhone = posPhone;
	}
	/**
	 * The accessors keep the field's lowercase e after get and set (geteMail, seteMail). Java
	 * Beans naming therefore derives the property name from that exact spelling.
	 */
	public String geteMail() {
		return eMail;
	}
	public void seteMail(String eMail) {
		this.eMail = eMail;
	}
	public String getTaxNumber() {
		return taxNumber;
	}
	public void setTaxNumber(String taxNumber) {
		this.taxNumber = taxNumber;
	}
	public String getRegAddress() {
		return regAddress;
	}
	public void setRegAddress(String regAddress) {
		this.regAddress = regAddress;
	}
	public String getRegPhone() {
		return regPhone;
	}
	public void setRegPhone(String regPhone) {
		this.regPhone = regPhone;
	}
	public String getRegBank() {
		return regBank;
	}
	public void setRegBank(String regBank) {
		this.regBank = regBank;
	}
	public String getRegBankAccount() {
		return regBankAccount;
	}
	public void setRegBankAccount(String regBankAccount) {
		this.regBankAccount = regBankAccount;
	}
	
}
