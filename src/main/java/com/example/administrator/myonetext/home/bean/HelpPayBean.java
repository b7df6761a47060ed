/*
 * Holds one response made of status, msg and a set of string fields such as isHelpPay,
 * ProductName, payHB, noPayHB, endMoney and EWMUrl. Each getter returns its field as stored, and
 * each setter overwrites it with no checks.
 */
package com.example.administrator.myonetext.home.bean;

public class HelpPayBean {

	/**
	 * status is an int, so it defaults to 0 before being set and can never be null, unlike the
	 * String status fields of the other holders in this package. Compare it as a number.
	 */
	private int status;
	private String msg;
	private String isHelpPay;
	private String MemberPhoto;
	private String ProductName;
	private String ProductPic;
	/**
	 * Amounts are strings, so any sum or comparison needs parsing by the caller, including
	 * handling of null or non-numeric text.
	 */
	private String payHB;
	private String noPayHB;
	private String endMoney;
	private String EWMUrl;
	private String xcxAPPID;
	private String xcxAppSecret;
	private String PicType;
	private String xcxFXTitle;


	public String getXcxFXTitle() {
		return xcxFXTitle;
	}

	public void setXcxFXTitle(String xcxFXTitle) {
		this.xcxFXTitle = xcxFXTitle;
	}

	public String getXcxAPPID() {
		return xcxAPPID;
	}

	public void setXcxAPPID(String xcxAPPID) {
		this.xcxAPPID = xcxAPPID;
	}

	public String getXcxAppSecret() {
		return xcxAppSecret;
	}

	public void setXcxAppSecret(String xcxAppSecret) {
		this.xcxAppSecret = xcxAppSecret;
	}

	public String getPicType() {
		return PicType;
	}

	/**
	 * Field names here start with a capital letter and the parameters don't, so plain assignment
	 * targets the field.
	 */
	public void setPicType(String picType) {
		PicType = picType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getIsHelpPay() {
		return isHelpPay;
	}

	public void setIsHelpPay(String isHelpPay) {
		this.isHelpPay = isHelpPay;
	}

	public String getMemberPhoto() {
		return MemberPhoto;
	}

	public void setMemberPhoto(String memberPhoto) {
		MemberPhoto = memberPhoto;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getProductPic() {
		return ProductPic;
	}

	public void setProductPic(String productPic) {
		ProductPic = productPic;
	}

	public String getPayHB() {
		return payHB;
	}

	public void setPayHB(String payHB) {
		this.payHB = payHB;
	}

	public String getNoPayHB() {
		return noPayHB;
	}

	public void setNoPayHB(String noPayHB) {
		this.noPayHB = noPayHB;
	}

	public String getEndMoney() {
		return endMoney;
	}

	public void setEndMoney(String endMoney) {
		this.endMoney = endMoney;
	}

	public String getEWMUrl() {
		return EWMUrl;
	}

	public void setEWMUrl(String EWMUrl) {
		this.EWMUrl = EWMUrl;
	}
}
