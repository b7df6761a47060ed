package com.example.administrator.myonetext.bean;

public class RedPackageDataRes {
    // JSON keys are the field names; where the code leaves a key's case open, it starts lower case.
    private int state;
    private String message;
    private String num;
    private String allNum;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getNum() {
        return num;
    }

    public String getAllNum() {
        return allNum;
    }
}
