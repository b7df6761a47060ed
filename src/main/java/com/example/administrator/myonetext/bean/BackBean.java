package com.example.administrator.myonetext.bean;

public class BackBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String bid;
    private String bname;

    public String getBid() {
        return bid;
    }

    public String getBname() {
        return bname;
    }
}
