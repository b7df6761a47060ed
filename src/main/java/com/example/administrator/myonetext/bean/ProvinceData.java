package com.example.administrator.myonetext.bean;

public class ProvinceData {
    // JSON keys are the field names; where the code leaves a key's case open, it starts lower case.
    private String pid;
    private String pname;

    public String getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }
}
