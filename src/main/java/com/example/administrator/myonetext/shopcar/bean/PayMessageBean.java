package com.example.administrator.myonetext.shopcar.bean;

import com.google.gson.annotations.SerializedName;

public class PayMessageBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    @SerializedName("package")
    private String packageX;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPackageX() {
        return packageX;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
