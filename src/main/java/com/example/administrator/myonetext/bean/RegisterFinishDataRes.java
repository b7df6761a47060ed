/*
 * Holds an integer status and a single message string, unlike the sibling beans where Status is
 * text and Msg a list.
 */
package com.example.administrator.myonetext.bean;

public class RegisterFinishDataRes {

    private int Status;
    private String Msg;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }
}
