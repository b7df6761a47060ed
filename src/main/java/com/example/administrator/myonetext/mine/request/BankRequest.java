/*
 * Request body for flag "bankname". flag and appkey (Contant.APPKEY) come from field initializers,
 * and only sheng is supplied by the caller.
 */
package com.example.administrator.myonetext.mine.request;

import com.example.administrator.myonetext.global.jiguang.Contant;

public class BankRequest {

    /**
     * flag : bankname
     */

    private  String flag  ="bankname";
    private String appkey = Contant.APPKEY;
    private String sheng;

    /**
     * Setters can still replace flag and appkey after construction.
     */
    public BankRequest(String sheng) {

        this.sheng = sheng;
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
}
