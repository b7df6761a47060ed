package com.example.administrator.myonetext.bean;

public class MoreproductDataRes {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String pid;
    private String pname;
    private String picurl;
    private String shopprice;

    public String getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getShopprice() {
        return shopprice;
    }
}
