/*
 * Request body for flag "qu" with appkey from Contant.APPKEY and the CityID given to the
 * constructor; the rest is plain getters and setters.
 */
package com.example.administrator.myonetext.mine.request;

import com.example.administrator.myonetext.global.jiguang.Contant;

public class QuRequest {

    /**
     * flag : qu
     */

    private String flag = "qu";
    private String appkey = Contant.APPKEY;
    private String CityID;

    /**
     * Only CityID comes from the caller; flag and appkey keep their initializers.
     */
    public QuRequest(String CityID) {
        this.CityID = CityID;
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

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String CityID) {
        this.CityID = CityID;
    }
}
