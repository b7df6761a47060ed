package com.example.administrator.myonetext.bean;

public class ProvinceData {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String pid;
    private String pname;

    public String getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }
}
