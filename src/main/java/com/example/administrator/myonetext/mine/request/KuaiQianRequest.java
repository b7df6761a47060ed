/*
 * Request body for flag "addupdbankmsgkq" that carries the user's uid, the app key, bank location
 * and account fields, and two image strings. The constructor reads the stored user info through
 * GouhuiUser with the given Context and fixes both image types to "jpg". The rest of the class is
 * plain getters and setters.
 */
package com.example.administrator.myonetext.mine.request;

import android.content.Context;

import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.UserInfo;
import com.example.administrator.myonetext.global.jiguang.Contant;

public class KuaiQianRequest {

    /**
     * flag : addupdbankmsgkq
     */

    private String flag;
    private String uid;
    private String appkey;
    private String bankSheng;
    private  String bankShi;
    private String kqCityId;
    private String bankUseName;
    private String bankName;
    private String bankFullName;
    private String bankCardNo;
    private String frsfzZm;
    private String frsfzZm_type;
    private String yhkZm;
    private String yhkZm_type;

    /**
     * The arguments after context are all Strings matched by position, so callers must keep this
     * order; bankShi comes second, before kqCityId, even though the assignments below run in a
     * different order.
     */
    public KuaiQianRequest(Context context, String bankSheng, String bankShi,String kqCityId, String bankUseName, String bankName, String bankFullName, String bankCardNo, String frsfzZm, String yhkZm) {
        // uid is read once here, so later changes to the stored user info do not reach this
        // object.
        UserInfo userInfo= GouhuiUser.getInstance().getUserInfo(context);
        this.flag = "addupdbankmsgkq";
        this.uid = userInfo.getUid();
        // appkey is not taken from the caller; it starts as Contant.APPKEY unless setAppkey
        // changes it later.
        this.appkey = Contant.APPKEY;
        this.bankSheng = bankSheng;
        this.kqCityId = kqCityId;
        this.bankUseName = bankUseName;
        this.bankName = bankName;
        this.bankFullName = bankFullName;
        this.bankCardNo = bankCardNo;
        this.bankShi = bankShi;
        this.frsfzZm = frsfzZm;
        // Both _type fields are set to "jpg" whatever the image data holds; setFrsfzZm_type and
        // setYhkZm_type can replace them afterwards.
        this.frsfzZm_type = "jpg";
        this.yhkZm = yhkZm;
        this.yhkZm_type = "jpg";
    }

    public String getYhkZm_type() {
        return yhkZm_type;
    }

    public void setYhkZm_type(String yhkZm_type) {
        this.yhkZm_type = yhkZm_type;
    }

    public String getFrsfzZm() {
        return frsfzZm;
    }

    public void setFrsfzZm(String frsfzZm) {
        this.frsfzZm = frsfzZm;
    }

    public String getFrsfzZm_type() {
        return frsfzZm_type;
    }

    public void setFrsfzZm_type(String frsfzZm_type) {
        this.frsfzZm_type = frsfzZm_type;
    }

    public String getYhkZm() {
        return yhkZm;
    }

    public void setYhkZm(String yhkZm) {
        this.yhkZm = yhkZm;
    }

    public String getBankShi() {
        return bankShi;
    }

    public void setBankShi(String bankShi) {
        this.bankShi = bankShi;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getBankSheng() {
        return bankSheng;
    }

    public void setBankSheng(String bankSheng) {
        this.bankSheng = bankSheng;
    }

    public String getKqCityId() {
        return kqCityId;
    }

    public void setKqCityId(String kqCityId) {
        this.kqCityId = kqCityId;
    }

    public String getBankUseName() {
        return bankUseName;
    }

    public void setBankUseName(String bankUseName) {
        this.bankUseName = bankUseName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankFullName() {
        return bankFullName;
    }

    public void setBankFullName(String bankFullName) {
        this.bankFullName = bankFullName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }
}
