package com.example.administrator.myonetext.global;

public class StatusAndMsgBean {
    // JSON keys are the field names; where the code leaves a case open: lower case first, Status and Msg capital.
    private String Status;
    private String Msg;

    public String getStatus() {
        return Status;
    }

    public String getMsg() {
        return Msg;
    }
}
