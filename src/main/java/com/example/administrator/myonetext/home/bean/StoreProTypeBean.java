package com.example.administrator.myonetext.home.bean;

public class StoreProTypeBean {
    // JSON keys are the field names; where the code leaves a key's case open, it starts lower case.
    private String tid;

    public String getTid() {
        return tid;
    }
}
