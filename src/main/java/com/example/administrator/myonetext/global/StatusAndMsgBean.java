package com.example.administrator.myonetext.global;

public class StatusAndMsgBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
