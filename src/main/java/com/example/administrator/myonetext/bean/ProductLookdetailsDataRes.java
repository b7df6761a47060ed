package com.example.administrator.myonetext.bean;

public class ProductLookdetailsDataRes {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String picUrl;
    private String pname;
    private String address;
    private String ibuys;
    private String strXQJS;
    private String strGGCS;

    public String getPicUrl() {
        return picUrl;
    }

    public String getPname() {
        return pname;
    }

    public String getAddress() {
        return address;
    }

    public String getIbuys() {
        return ibuys;
    }

    public String getStrXQJS() {
        return strXQJS;
    }

    public String getStrGGCS() {
        return strGGCS;
    }
}
