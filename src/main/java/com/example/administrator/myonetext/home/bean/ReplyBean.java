/*
 * Holds a reply listing with a count, a status, a text message and a list of MessageBean replies.
 * Each MessageBean carries one reply's ids, text, author fields and two boolean flags. Getters and
 * setters only store and return fields.
 */
package com.example.administrator.myonetext.home.bean;

import java.util.List;

public class ReplyBean {

	private String count;
	private String status;
	/**
	 * message and Message are two different fields because Java names are case sensitive: the
	 * lower-case one holds text and the capitalised one holds the list.
	 */
	private String message;
	private List<MessageBean> Message;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * setMessage is overloaded for String and List, and the argument's static type picks which
	 * field is written. A bare null literal matches both overloads and is a compile error, so pass
	 * a typed null such as (String) null.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * The list getter is named getMessageList because getMessage already returns the String field.
	 * It returns the stored list itself, not a copy.
	 */
	public List<MessageBean> getMessageList() {
		return Message;
	}

	public void setMessage(List<MessageBean> Message) {
		this.Message = Message;
	}

	public static class MessageBean {

		private String i_Id;
		private String dt_addTime;
		private String nvc_callMessage;
		private String i_memberId;
		private String i_commentId;
		private String i_Ding;
		private String ChatHead;
		private String UserName;
		/**
		 * i_audit and i_show are primitive booleans, so they default to false and can't be null,
		 * and their getters use the is prefix.
		 */
		private boolean i_audit;
		private String ThumbsUpStatus;
		private boolean i_show;
		private String i_auditManageId;
		private String dt_audtiTime;

		public String getUserName() {
			return UserName;
		}

		public void setUserName(String userName) {
			UserName = userName;
		}

		public String getChatHead() {
			return ChatHead;
		}

		public void setChatHead(String chatHead) {
			ChatHead = chatHead;
		}

		public String getDt_addTime() {
			return dt_addTime;
		}

		public void setDt_addTime(String dt_addTime) {
			this.dt_addTime = dt_addTime;
		}

		public String getThumbsUpStatus() {
			return ThumbsUpStatus;
		}

		public void setThumbsUpStatus(String thumbsUpStatus) {
			ThumbsUpStatus = thumbsUpStatus;
		}

		public String getI_Id() {
			return i_Id;
		}

		public void setI_Id(String i_Id) {
			this.i_Id = i_Id;
		}

		public String getI_commentId() {
			return i_commentId;
		}

		public void setI_commentId(String i_commentId) {
			this.i_commentId = i_commentId;
		}

		public String getI_memberId() {
			return i_memberId;
		}

		public void setI_memberId(String i_memberId) {
			this.i_memberId = i_memberId;
		}

		public String getNvc_callMessage() {
			return nvc_callMessage;
		}

		public void setNvc_callMessage(String nvc_callMessage) {
			this.nvc_callMessage = nvc_callMessage;
		}

		public String getI_Ding() {
			return i_Ding;
		}

		public void setI_Ding(String i_Ding) {
			this.i_Ding = i_Ding;
		}

		public boolean isI_audit() {
			return i_audit;
		}

		public void setI_audit(boolean i_audit) {
			this.i_audit = i_audit;
		}

		public boolean isI_show() {
			return i_show;
		}

		public void setI_show(boolean i_show) {
			this.i_show = i_show;
		}

		public String getI_auditManageId() {
			return i_auditManageId;
		}

		public void setI_auditManageId(String i_auditManageId) {
			this.i_auditManageId = i_auditManageId;
		}

		public String getDt_audtiTime() {
			return dt_audtiTime;
		}

		public void setDt_audtiTime(String dt_audtiTime) {
			this.dt_audtiTime = dt_audtiTime;
		}
	}
}
