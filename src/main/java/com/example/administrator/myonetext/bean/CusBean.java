/*
 * Holds a status string and a list of entries whose element type, MsgBean, only extends
 * HomeBottomBean.MsgBean.ProsBean.
 */
package com.example.administrator.myonetext.bean;

import com.example.administrator.myonetext.home.bean.HomeBottomBean;

import java.util.List;

public class CusBean {

    private String Status;
    private List<MsgBean> Msg;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public List<MsgBean> getMsg() {
        return Msg;
    }

    public void setMsg(List<MsgBean> Msg) {
        this.Msg = Msg;
    }

    /**
     * Declares nothing itself, so each entry carries exactly the inherited ProsBean members and
     * can be passed wherever a ProsBean is expected.
     */
    public static class MsgBean extends HomeBottomBean.MsgBean.ProsBean{
    }
}
