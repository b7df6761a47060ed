package com.example.administrator.myonetext.bean;

public class SjmsgBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String bid;
    private String bname;
    private String plcnt;
    private String baddress;
    private String bts;
    private String blogopic;

    public String getBid() {
        return bid;
    }

    public String getBname() {
        return bname;
    }

    public String getPlcnt() {
        return plcnt;
    }

    public String getBaddress() {
        return baddress;
    }

    public String getBts() {
        return bts;
    }

    public String getBlogopic() {
        return blogopic;
    }
}
