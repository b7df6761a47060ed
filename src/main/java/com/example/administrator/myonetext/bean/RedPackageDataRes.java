package com.example.administrator.myonetext.bean;

public class RedPackageDataRes {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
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
