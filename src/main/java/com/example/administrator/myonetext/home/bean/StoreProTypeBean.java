package com.example.administrator.myonetext.home.bean;

public class StoreProTypeBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String tid;
    private String tname;

    public String getTid() {
        return tid;
    }

    public String getTname() {
        return tname;
    }
}
