package com.example.administrator.myonetext.bean;

public class DefaultAddressRes {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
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
