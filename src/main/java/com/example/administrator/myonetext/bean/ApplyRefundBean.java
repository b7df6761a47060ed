package com.example.administrator.myonetext.bean;

import com.example.administrator.myonetext.global.StatusMessageBean;

/**
 * A status and message reply (go_comment_new); MsgBean is one refund reason.
 */
public class ApplyRefundBean extends StatusMessageBean {
    public static class MsgBean {
        private String tName;

        public String getTName() {
            return tName;
        }
    }
}
