package com.example.administrator.myonetext.bean;

public class LALMessageEvent {
    private String wdpt;
    private String jdpt;
    private String address;

    public String getWdpt() {
        return wdpt;
    }

    public String getJdpt() {
        return jdpt;
    }

    public String getAddress() {
        return address;
    }
}
