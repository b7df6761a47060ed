/*
 * Holds a response made of a Status string and a list of MsgBean entries, each entry a flat set of
 * string fields such as pid, pname, picurl and shopprice. The outer class and the nested MsgBean
 * are plain holders: every setter stores the given value and every getter returns it unchanged,
 * with no checks or conversions. Until a setter runs, each field is null.
 */
package com.example.administrator.myonetext.home.bean;

import java.util.List;

public class HbgBean{

	private String Status;
	/**
	 * getMsg returns this same list reference, so changes a caller makes to the returned list are
	 * seen by this object. The field is null, not empty, when it was never set.
	 */
	private List<MsgBean> Msg;

	public String getStatus() {
		return Status;
	}

	/**
	 * The parameter is lower-case status and the field is Status, so the bare assignment reaches
	 * the field without this.
	 */
	public void setStatus(String status) {
		Status = status;
	}

	public List<MsgBean> getMsg() {
		return Msg;
	}

	public void setMsg(List<MsgBean> msg) {
		Msg = msg;
	}

	/**
	 * Static nested class, so entries can be created without an outer HbgBean. It is a distinct
	 * type from the same-named MsgBean nested in HelpProBean even though the fields match, so a
	 * list of one cannot be assigned to a variable of the other.
	 */
	public static class MsgBean {
		private String pid;
		private String pname;
		private String picurl;
		/**
		 * Price, counts and stock are kept as text. A caller that needs arithmetic must parse them
		 * and handle null or non-numeric values itself.
		 */
		private String shopprice;
		private String iviews;
		private String ibuys;
		private String buymax;
		private String usintegral;
		private String istock;
		private String isbaoyou;
		private String pno;
		private String iwxts;
		private String baddress;
		private String ibid;
		private String icommentcnt;
		private String iscore;
		private String proShowSign;

		public String getPid() {
			return pid;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public String getPname() {
			return pname;
		}

		public void setPname(String pname) {
			this.pname = pname;
		}

		public String getPicurl() {
			return picurl;
		}

		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}

		public String getShopprice() {
			return shopprice;
		}

		public void setShopprice(String shopprice) {
			this.shopprice = shopprice;
		}

		public String getIviews() {
			return iviews;
		}

		public void setIviews(String iviews) {
			this.iviews = iviews;
		}

		public String getIbuys() {
			return ibuys;
		}

		public void setIbuys(String ibuys) {
			this.ibuys = ibuys;
		}

		public String getBuymax() {
			return buymax;
		}

		public void setBuymax(String buymax) {
			this.buymax = buymax;
		}

		public String getUsintegral() {
			return usintegral;
		}

		public void setUsintegral(String usintegral) {
			this.usintegral = usintegral;
		}

		public String getIstock() {
			return istock;
		}

		public void setIstock(String istock) {
			this.istock = istock;
		}

		public String getIsbaoyou() {
			return isbaoyou;
		}

		public void setIsbaoyou(String isbaoyou) {
			this.isbaoyou = isbaoyou;
		}

		public String getPno() {
			return pno;
		}

		public void setPno(String pno) {
			this.pno = pno;
		}

		public String getIwxts() {
			return iwxts;
		}

		public void setIwxts(String iwxts) {
			this.iwxts = iwxts;
		}

		public String getBaddress() {
			return baddress;
		}

		public void setBaddress(String baddress) {
			this.baddress = baddress;
		}

		public String getIbid() {
			return ibid;
		}

		public void setIbid(String ibid) {
			this.ibid = ibid;
		}

		public String getIcommentcnt() {
			return icommentcnt;
		}

		public void setIcommentcnt(String icommentcnt) {
			this.icommentcnt = icommentcnt;
		}

		public String getIscore() {
			return iscore;
		}

		public void setIscore(String iscore) {
			this.iscore = iscore;
		}

		public String getProShowSign() {
			return proShowSign;
		}

		public void setProShowSign(String proShowSign) {
			this.proShowSign = proShowSign;
		}
	}
}
