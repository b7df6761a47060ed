package com.example.administrator.myonetext.bean;

import com.example.administrator.myonetext.global.StatusMessageBean;

import java.util.List;

/**
 * A status and message reply (go_comment_new); MsgBean is one refund reason.
 */
public class ApplyRefundBean extends StatusMessageBean {
    // JSON keys are the field names; open cases start lower case, but Status and Msg capital.
    private List<MsgBean> Msg;

    public List<MsgBean> getMsg() {
        return Msg;
    }

    public static class MsgBean {
        private String tName;

        public String getTName() {
            return tName;
        }
    }
}
