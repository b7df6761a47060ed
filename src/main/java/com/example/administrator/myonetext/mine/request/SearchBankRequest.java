/*
 * Request body for flag "select_fhbank_msg". It holds appkey from Contant.APPKEY plus sheng, shi,
 * bankname and fhcx passed to the constructor, each with a getter and setter.
 */
package com.example.administrator.myonetext.mine.request;

import com.example.administrator.myonetext.global.jiguang.Contant;

public class SearchBankRequest {


    /**
     * flag : select_fhbank_msg
     */

    private String flag = "select_fhbank_msg";
    private String appkey = Contant.APPKEY;
    private String sheng;
    private String shi;
    private String bankname;
    private String fhcx; //查询方式

    /**
     * The four Strings are taken by position in the order sheng, shi, bankname, fhcx, so callers
     * must keep that order; flag and appkey are not parameters.
     */
    public SearchBankRequest(String sheng, String shi, String bankname, String fhcx) {
        this.sheng = sheng;
        this.shi = shi;
        this.bankname = bankname;
        this.fhcx = fhcx;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getFhcx() {
        return fhcx;
    }

    public void setFhcx(String fhcx) {
        this.fhcx = fhcx;
    }
}
