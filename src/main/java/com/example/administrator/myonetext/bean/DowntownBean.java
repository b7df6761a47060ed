package com.example.administrator.myonetext.bean;

public class DowntownBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String aid;
    private String aname;

    public String getAid() {
        return aid;
    }

    public String getAname() {
        return aname;
    }
}
