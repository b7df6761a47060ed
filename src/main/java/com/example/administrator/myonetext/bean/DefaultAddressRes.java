package com.example.administrator.myonetext.bean;

public class DefaultAddressRes {
    // JSON keys are the field names; where the code leaves a key's case open, it starts lower case.
    private int status;
    private String msg;
    private int id;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getId() {
        return id;
    }
}
