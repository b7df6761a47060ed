/*
 * Holds a status and a list of MsgBean entries, one per listed business, each with identity,
 * picture, rating, address, map and count fields. The outer bean and MsgBean only store and return
 * values with no checks, and every field is null until set. Several MsgBean fields are typed
 * Object rather than String, so their contents can be of any type.
 */
package com.example.administrator.myonetext.home.bean;

import java.util.List;

public class HotelNearBean {

	private String status;
	private List<MsgBean> Msg;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<MsgBean> getMsg() {
		return Msg;
	}

	/**
	 * The parameter has the same name, Msg, as the field, so this. is required here. Without it
	 * the parameter would be assigned to itself and the field would stay unchanged.
	 */
	public void setMsg(List<MsgBean> Msg) {
		this.Msg = Msg;
	}

	/**
	 * Static nested class, so instances exist apart from any HotelNearBean and can be built
	 * directly into a list.
	 */
	public static class MsgBean {

		private String bid;
		private String bname;
		private String blogopic;
		private String bpicmain;
		private String pingfen;
		private String plcnt;
		private String baddress;
		private String bmap;
		private String ptjl;
		private String bts;
		private String b_Grade;
		private String b_gradeType;
		/**
		 * The four score fields b_sppf, b_fwpf, b_sxpf and b_kfpf are Object, unlike the String
		 * pingfen. A caller must check the runtime type before casting or formatting, and calling
		 * toString on a null value throws NullPointerException.
		 */
		private Object b_sppf;
		private Object b_fwpf;
		private Object b_sxpf;
		private Object b_kfpf;
		private String b_buys;
		private Object h_Features;
		/**
		 * IsSC is capitalised. Its accessors are getIsSC and setIsSC, and the setter's parameter
		 * has the same name as the field, hence the this.
		 */
		private String IsSC;
		private Object sign1;
		private Object sign2;
		/**
		 * pros and pkfphone are also Object, so this class does not fix whether they hold a list,
		 * a string or null.
		 */
		private Object pros;
		private Object pkfphone;

		public String getBid() {
			return bid;
		}

		public void setBid(String bid) {
			this.bid = bid;
		}

		public String getBname() {
			return bname;
		}

		public void setBname(String bname) {
			this.bname = bname;
		}

		public String getBlogopic() {
			return blogopic;
		}

		public void setBlogopic(String blogopic) {
			this.blogopic = blogopic;
		}

		public String getBpicmain() {
			return bpicmain;
		}

		public void setBpicmain(String bpicmain) {
			this.bpicmain = bpicmain;
		}

		public String getPingfen() {
			return pingfen;
		}

		public void setPingfen(String pingfen) {
			this.pingfen = pingfen;
		}

		public Object getPkfphone() {
			return pkfphone;
		}

		public void setPkfphone(Object pkfphone) {
			this.pkfphone = pkfphone;
		}

		public String getPlcnt() {
			return plcnt;
		}

		public void setPlcnt(String plcnt) {
			this.plcnt = plcnt;
		}

		public String getBaddress() {
			return baddress;
		}

		public void setBaddress(String baddress) {
			this.baddress = baddress;
		}

		public String getBmap() {
			return bmap;
		}

		public void setBmap(String bmap) {
			this.bmap = bmap;
		}

		public String getPtjl() {
			return ptjl;
		}

		public void setPtjl(String ptjl) {
			this.ptjl = ptjl;
		}

		public String getBts() {
			return bts;
		}

		public void setBts(String bts) {
			this.bts = bts;
		}

		public String getB_Grade() {
			return b_Grade;
		}

		public void setB_Grade(String b_Grade) {
			this.b_Grade = b_Grade;
		}

		public String getB_gradeType() {
			return b_gradeType;
		}

		public void setB_gradeType(String b_gradeType) {
			this.b_gradeType = b_gradeType;
		}

		public Object getB_sppf() {
			return b_sppf;
		}

		public void setB_sppf(Object b_sppf) {
			this.b_sppf = b_sppf;
		}

		public Object getB_fwpf() {
			return b_fwpf;
		}

		public void setB_fwpf(Object b_fwpf) {
			this.b_fwpf = b_fwpf;
		}

		public Object getB_sxpf() {
			return b_sxpf;
		}

		public void setB_sxpf(Object b_sxpf) {
			this.b_sxpf = b_sxpf;
		}

		public Object getB_kfpf() {
			return b_kfpf;
		}

		public void setB_kfpf(Object b_kfpf) {
			this.b_kfpf = b_kfpf;
		}

		public String getB_buys() {
			return b_buys;
		}

		public void setB_buys(String b_buys) {
			this.b_buys = b_buys;
		}

		public Object getH_Features() {
			return h_Features;
		}

		public void setH_Features(Object h_Features) {
			this.h_Features = h_Features;
		}

		public String getIsSC() {
			return IsSC;
		}

		public void setIsSC(String IsSC) {
			this.IsSC = IsSC;
		}

		public Object getSign1() {
			return sign1;
		}

		public void setSign1(Object sign1) {
			this.sign1 = sign1;
		}

		public Object getSign2() {
			return sign2;
		}

		public void setSign2(Object sign2) {
			this.sign2 = sign2;
		}

		public Object getPros() {
			return pros;
		}

		public void setPros(Object pros) {
			this.pros = pros;
		}
	}
}
