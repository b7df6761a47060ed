package com.example.administrator.myonetext.global;

public class StatusAndMsgBean {
    // JSON keys are the field names; where the code leaves a key's case open, it starts lower case.
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
