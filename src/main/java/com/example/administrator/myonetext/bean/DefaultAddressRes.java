package com.example.administrator.myonetext.bean;

public class DefaultAddressRes {
    // JSON keys are the field names; where the code leaves a case open: lower case first, Status and Msg capital.
    private int Status;
    private String Msg;
    private int id;

    public int getStatus() {
        return Status;
    }

    public String getMsg() {
        return Msg;
    }

    public int getId() {
        return id;
    }
}
