package com.example.administrator.myonetext.bean;

public class MyAdressRes {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String aname;
    private String aphone;
    private String address;
    private int aid;
    private int isdfadd;

    public String getAname() {
        return aname;
    }

    public String getAphone() {
        return aphone;
    }

    public String getAddress() {
        return address;
    }

    public int getAid() {
        return aid;
    }

    public int getIsdfadd() {
        return isdfadd;
    }
}
