package com.example.administrator.myonetext.bean;

public class DowntownBean {
    // JSON keys are the field names; where the code leaves a key's case open, it starts lower case.
    private String aid;
    private String aname;

    public String getAid() {
        return aid;
    }

    public String getAname() {
        return aname;
    }
}
