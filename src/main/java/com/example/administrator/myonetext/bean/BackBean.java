package com.example.administrator.myonetext.bean;

public class BackBean {
    // JSON keys are the field names; where the code leaves a key's case open, it starts lower case.
    private String bid;
    private String bname;

    public String getBid() {
        return bid;
    }

    public String getBname() {
        return bname;
    }
}
