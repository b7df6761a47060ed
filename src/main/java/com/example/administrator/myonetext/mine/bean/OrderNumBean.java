/*
 * Holds one reply's status and message, the bfSend and afSend values and a return flag, all as
 * Strings with plain accessors.
 */
package com.example.administrator.myonetext.mine.bean;

public class OrderNumBean {
    private String Status;
    /**
     * Here Msg is a single String, whereas OrderMsgBean's Msg is a list of orders.
     */
    private String Msg;
    private String bfSend;
    private String afSend;
    private String isReturn;//是否有退货 1有0没有

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getBfSend() {
        return bfSend;
    }

    public void setBfSend(String bfSend) {
        this.bfSend = bfSend;
    }

    public String getAfSend() {
        return afSend;
    }

    public void setAfSend(String afSend) {
        this.afSend = afSend;
    }

    public String getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(String isReturn) {
        this.isReturn = isReturn;
    }
}
