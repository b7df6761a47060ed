/*
 * Carries the fields of one order-like response (status, msg, member, product and several amount
 * and count strings) as plain values with matching getters and setters. It implements
 * Serializable, so an instance can be written with Java serialization, and every field is a
 * String, which is itself serializable.
 */
package com.example.administrator.myonetext.home.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class shape.
 * Adding, removing or retyping a field changes that value, and instances serialized before the
 * change then fail to deserialize.
 */
public class HelpPayOrderBean implements Serializable{

	private String status;
	private String msg;
	private String MemberPhoto;
	private String MemberName;
	private String ProductName;
	private String ProductPic;
	private String payHB;
	private String AllAmt;
	private String payMoney;
	private String payPPCnt;
	private String allPPCnt;

	public String getAllPPCnt() {
		return allPPCnt;
	}

	public void setAllPPCnt(String allPPCnt) {
		this.allPPCnt = allPPCnt;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMemberPhoto() {
		return MemberPhoto;
	}

	public void setMemberPhoto(String memberPhoto) {
		MemberPhoto = memberPhoto;
	}

	public String getMemberName() {
		return MemberName;
	}

	public void setMemberName(String memberName) {
		MemberName = memberName;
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

	public String getAllAmt() {
		return AllAmt;
	}

	public void setAllAmt(String allAmt) {
		AllAmt = allAmt;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getPayPPCnt() {
		return payPPCnt;
	}

	public void setPayPPCnt(String payPPCnt) {
		this.payPPCnt = payPPCnt;
	}
}
