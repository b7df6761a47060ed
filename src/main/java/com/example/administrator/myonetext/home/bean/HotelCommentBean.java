/*
 * Holds a comment listing: a status, four score strings, the counts allCnt, picCnt and chaCnt, and
 * a list of MessageBean entries, each of which carries its own list of ProPicsBean pictures. Data
 * nests three levels deep, from outer bean to message to picture, and each level is reached only
 * through its getter. Every class here only stores values: getters return the stored reference,
 * setters replace it without checks, and all fields start null.
 */
package com.example.administrator.myonetext.home.bean;

import java.util.List;

public class HotelCommentBean {

	private String status;
	private String spScore;
	private String fwScore;
	private String sxScore;
	private String kfScore;
	/**
	 * scoreSign and signType are typed Object, so they can hold a value of any type. A caller must
	 * test with instanceof before casting, or a wrong cast throws ClassCastException at run time.
	 */
	private Object scoreSign;
	private Object signType;
	/**
	 * Counts are text, so summing or comparing them needs parsing, and the caller has to handle a
	 * null or non-numeric value.
	 */
	private String allCnt;
	private String picCnt;
	private String chaCnt;
	private List<MessageBean> message;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSpScore() {
		return spScore;
	}

	public void setSpScore(String spScore) {
		this.spScore = spScore;
	}

	public String getFwScore() {
		return fwScore;
	}

	public void setFwScore(String fwScore) {
		this.fwScore = fwScore;
	}

	public String getSxScore() {
		return sxScore;
	}

	public void setSxScore(String sxScore) {
		this.sxScore = sxScore;
	}

	public String getKfScore() {
		return kfScore;
	}

	public void setKfScore(String kfScore) {
		this.kfScore = kfScore;
	}

	public Object getScoreSign() {
		return scoreSign;
	}

	public void setScoreSign(Object scoreSign) {
		this.scoreSign = scoreSign;
	}

	public Object getSignType() {
		return signType;
	}

	public void setSignType(Object signType) {
		this.signType = signType;
	}

	public String getAllCnt() {
		return allCnt;
	}

	public void setAllCnt(String allCnt) {
		this.allCnt = allCnt;
	}

	public String getPicCnt() {
		return picCnt;
	}

	public void setPicCnt(String picCnt) {
		this.picCnt = picCnt;
	}

	public String getChaCnt() {
		return chaCnt;
	}

	public void setChaCnt(String chaCnt) {
		this.chaCnt = chaCnt;
	}

	public List<MessageBean> getMessage() {
		return message;
	}

	public void setMessage(List<MessageBean> message) {
		this.message = message;
	}

	/**
	 * Static nested type that can be created without an outer instance, so a list of these can be
	 * built on its own and passed to setMessage.
	 */
	public static class MessageBean {

		private String i_Id;
		private String ordersId;
		private String pro_score;
		private String pro_msg;
		private String pro_name;
		private String ding_cnt;
		private String userName;
		private String u_logourl;
		private String isDingUser;
		private String dt_commentTime;
		private String commentRecoverCnt;
		/**
		 * Nested list of pictures for this one comment. It is null, not empty, when unset, so code
		 * that counts pictures should check for null first.
		 */
		private List<ProPicsBean> pro_pics;

		public String getI_Id() {
			return i_Id;
		}

		public void setI_Id(String i_Id) {
			this.i_Id = i_Id;
		}

		public String getOrdersId() {
			return ordersId;
		}

		public void setOrdersId(String ordersId) {
			this.ordersId = ordersId;
		}

		public String getU_logourl() {
			return u_logourl;
		}

		public void setU_logourl(String u_logourl) {
			this.u_logourl = u_logourl;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getPro_score() {
			return pro_score;
		}

		public void setPro_score(String pro_score) {
			this.pro_score = pro_score;
		}

		public String getPro_msg() {
			return pro_msg;
		}

		public void setPro_msg(String pro_msg) {
			this.pro_msg = pro_msg;
		}

		public String getPro_name() {
			return pro_name;
		}

		public void setPro_name(String pro_name) {
			this.pro_name = pro_name;
		}

		public String getDing_cnt() {
			return ding_cnt;
		}

		public void setDing_cnt(String ding_cnt) {
			this.ding_cnt = ding_cnt;
		}

		public String getIsDingUser() {
			return isDingUser;
		}

		public void setIsDingUser(String isDingUser) {
			this.isDingUser = isDingUser;
		}

		public String getDt_commentTime() {
			return dt_commentTime;
		}

		public void setDt_commentTime(String dt_commentTime) {
			this.dt_commentTime = dt_commentTime;
		}

		public String getCommentRecoverCnt() {
			return commentRecoverCnt;
		}

		public void setCommentRecoverCnt(String commentRecoverCnt) {
			this.commentRecoverCnt = commentRecoverCnt;
		}

		public List<ProPicsBean> getPro_pics() {
			return pro_pics;
		}

		public void setPro_pics(List<ProPicsBean> pro_pics) {
			this.pro_pics = pro_pics;
		}

		/**
		 * Each entry holds one picture value, nvc_Pic, and an Object-typed nvc_PicType, which,
		 * like the outer Object fields, needs a type check before use.
		 */
		public static class ProPicsBean {

			private String nvc_Pic;
			private Object nvc_PicType;

			public Object getNvc_PicType() {
				return nvc_PicType;
			}

			public void setNvc_PicType(Object nvc_PicType) {
				this.nvc_PicType = nvc_PicType;
			}

			public String getNvc_Pic() {
				return nvc_Pic;
			}

			public void setNvc_Pic(String nvc_Pic) {
				this.nvc_Pic = nvc_Pic;
			}
		}
	}
}
