/*
 * Request body for flag "addupdbankmsgyb" carrying the user's uid, the app key, bank location and
 * account details, business numbers, eight image strings and three further text fields. Its single
 * constructor takes them all by position, reads uid from the user info stored through GouhuiUser
 * and sets every image's _type field to "jpg". After construction each field can be read or
 * replaced through its getter and setter.
 */
package com.example.administrator.myonetext.mine.request;

import android.content.Context;

import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.UserInfo;
import com.example.administrator.myonetext.global.jiguang.Contant;

public class YiBaoRequest {

    /**
     * flag : addupdbankmsgyb
     * khxkzPic_type : jpg
     * yyzzPic_type : jpg
     * scyhkZm_type : jpg
     * frsfzZm_type : jpg
     * frsfzBm_type : jpg
     * yhkZm_type : jpg
     * scsfzZm_type : jpg
     */

    private String flag;//接口前缀
    private String uid;//用户id
    private String appkey;//密码
    private String bankType; //银行类型
    private String bankSheng;
    private String bankShi;
    private String bankXian;
    private String bankName;//开户银行名称
    private String bankFullName;//银行支行 根据城市和银行类型，查询支行信息
    private String bankUseName;//开户店名
    private String farenName;//法人姓名
    private String bankCardNo;//银行账号
    private String yyzzNo;//营业执照号
    private String contactsPhone;//联系人手机号
    /**
     * khxkzPic through scsfzZm are the eight image strings, each declared next to its _type field.
     */
    private String khxkzPic;
    private String khxkzPic_type;
    private String yyzzPic;
    private String yyzzPic_type;
    private String frlogoPic;
    private String frlogoPic_type;
    private String scyhkZm;
    private String scyhkZm_type;
    private String frsfzZm;
    private String frsfzZm_type;
    private String frsfzBm;
    private String frsfzBm_type;
    private String yhkZm;//银行卡正面
    private String yhkZm_type;
    private String scsfzZm;//手持身份证
    private String scsfzZm_type;
    /**
     * Set from the twentieth argument after context; it has no _type partner.
     */
    private String nvc_IdCard;

    public String getNvc_IdCard() {
        return nvc_IdCard;
    }

    public void setNvc_IdCard(String nvc_IdCard) {
        this.nvc_IdCard = nvc_IdCard;
    }

    /**
     * All 22 arguments after context are Strings matched by position, so callers must keep this
     * order: eleven text fields from bankType to contactsPhone, then the images khxkzPic, yyzzPic,
     * frlogoPic, scyhkZm, frsfzZm, frsfzBm, yhkZm, scsfzZm, then nvc_IdCard, nvc_BanGongDiZhi,
     * nvc_KHXKZNo.
     */
    public YiBaoRequest(Context context, String bankType, String bankSheng, String bankShi, String bankXian, String bankName, String bankFullName, String bankUseName, String farenName, String bankCardNo, String yyzzNo, String contactsPhone, String khxkzPic, String yyzzPic, String frlogoPic, String scyhkZm, String frsfzZm, String frsfzBm, String yhkZm, String scsfzZm,String nvc_IdCard,String nvc_BanGongDiZhi,String nvc_KHXKZNo) {
        // uid is read once here; later changes to the stored user info do not reach this request.
        UserInfo userInfo= GouhuiUser.getInstance().getUserInfo(context);
        this.flag = "addupdbankmsgyb";
        this.uid = userInfo.getUid();
        // appkey is never a parameter; it starts as Contant.APPKEY.
        this.appkey = Contant.APPKEY;
        this.bankType = bankType;
        this.bankSheng = bankSheng;
        this.bankShi = bankShi;
        this.bankXian = bankXian;
        this.bankName = bankName;
        this.bankFullName = bankFullName;
        this.bankUseName = bankUseName;
        this.farenName = farenName;
        this.bankCardNo = bankCardNo;
        this.yyzzNo = yyzzNo;
        this.contactsPhone = contactsPhone;
        // Each image string is stored as given, and its _type is fixed to "jpg" right after it,
        // eight times in all; another format needs the matching _type setter after construction.
        this.khxkzPic = khxkzPic;
        this.khxkzPic_type = "jpg";
        this.yyzzPic = yyzzPic;
        this.yyzzPic_type = "jpg";
        this.frlogoPic = frlogoPic;
        this.frlogoPic_type = "jpg";
        this.scyhkZm = scyhkZm;
        this.scyhkZm_type = "jpg";
        this.frsfzZm = frsfzZm;
        this.frsfzZm_type = "jpg";
        this.frsfzBm = frsfzBm;
        this.frsfzBm_type = "jpg";
        this.yhkZm = yhkZm;
        this.yhkZm_type = "jpg";
        this.scsfzZm = scsfzZm;
        this.scsfzZm_type = "jpg";
        // The last three arguments have no _type partner. nvc_BanGongDiZhi and nvc_KHXKZNo are
        // declared further down, which Java allows because they have no initializer and textual
        // order does not matter for assignment in a constructor.
        this.nvc_IdCard = nvc_IdCard;
        this.nvc_BanGongDiZhi = nvc_BanGongDiZhi;
        this.nvc_KHXKZNo = nvc_KHXKZNo;
    }

    /**
     * frlogoPic_type is also fixed to "jpg" by the constructor.
     */
    public String getFrlogoPic_type() {
        return frlogoPic_type;
    }

    public void setFrlogoPic_type(String frlogoPic_type) {
        this.frlogoPic_type = frlogoPic_type;
    }

    public String getFrlogoPic() {
        return frlogoPic;
    }

    public void setFrlogoPic(String frlogoPic) {
        this.frlogoPic = frlogoPic;
    }

    public String getNvc_KHXKZNo() {
        return nvc_KHXKZNo;
    }

    public void setNvc_KHXKZNo(String nvc_KHXKZNo) {
        this.nvc_KHXKZNo = nvc_KHXKZNo;
    }

    /**
     * Declared after the constructor, yet set by it like every other field.
     */
    private String nvc_KHXKZNo;//银行开户许可证号码
    private String nvc_BanGongDiZhi;//经营场所地址

    public String getNvc_BanGongDiZhi() {
        return nvc_BanGongDiZhi;
    }

    public void setNvc_BanGongDiZhi(String nvc_BanGongDiZhi) {
        this.nvc_BanGongDiZhi = nvc_BanGongDiZhi;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Returns the uid captured at construction unless setUid has replaced it.
     */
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

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getBankSheng() {
        return bankSheng;
    }

    public void setBankSheng(String bankSheng) {
        this.bankSheng = bankSheng;
    }

    public String getBankShi() {
        return bankShi;
    }

    public void setBankShi(String bankShi) {
        this.bankShi = bankShi;
    }

    public String getBankXian() {
        return bankXian;
    }

    public void setBankXian(String bankXian) {
        this.bankXian = bankXian;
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

    public String getBankUseName() {
        return bankUseName;
    }

    public void setBankUseName(String bankUseName) {
        this.bankUseName = bankUseName;
    }

    public String getFarenName() {
        return farenName;
    }

    public void setFarenName(String farenName) {
        this.farenName = farenName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getYyzzNo() {
        return yyzzNo;
    }

    public void setYyzzNo(String yyzzNo) {
        this.yyzzNo = yyzzNo;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getKhxkzPic() {
        return khxkzPic;
    }

    public void setKhxkzPic(String khxkzPic) {
        this.khxkzPic = khxkzPic;
    }

    public String getKhxkzPic_type() {
        return khxkzPic_type;
    }

    public void setKhxkzPic_type(String khxkzPic_type) {
        this.khxkzPic_type = khxkzPic_type;
    }

    public String getYyzzPic() {
        return yyzzPic;
    }

    public void setYyzzPic(String yyzzPic) {
        this.yyzzPic = yyzzPic;
    }

    public String getYyzzPic_type() {
        return yyzzPic_type;
    }

    public void setYyzzPic_type(String yyzzPic_type) {
        this.yyzzPic_type = yyzzPic_type;
    }

    public String getScyhkZm() {
        return scyhkZm;
    }

    public void setScyhkZm(String scyhkZm) {
        this.scyhkZm = scyhkZm;
    }

    public String getScyhkZm_type() {
        return scyhkZm_type;
    }

    public void setScyhkZm_type(String scyhkZm_type) {
        this.scyhkZm_type = scyhkZm_type;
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

    public String getFrsfzBm() {
        return frsfzBm;
    }

    public void setFrsfzBm(String frsfzBm) {
        this.frsfzBm = frsfzBm;
    }

    public String getFrsfzBm_type() {
        return frsfzBm_type;
    }

    public void setFrsfzBm_type(String frsfzBm_type) {
        this.frsfzBm_type = frsfzBm_type;
    }

    public String getYhkZm() {
        return yhkZm;
    }

    public void setYhkZm(String yhkZm) {
        this.yhkZm = yhkZm;
    }

    public String getYhkZm_type() {
        return yhkZm_type;
    }

    public void setYhkZm_type(String yhkZm_type) {
        this.yhkZm_type = yhkZm_type;
    }

    public String getScsfzZm() {
        return scsfzZm;
    }

    public void setScsfzZm(String scsfzZm) {
        this.scsfzZm = scsfzZm;
    }

    /**
     * Like the other _type setters, this replaces the "jpg" set by the constructor.
     */
    public String getScsfzZm_type() {
        return scsfzZm_type;
    }

    public void setScsfzZm_type(String scsfzZm_type) {
        this.scsfzZm_type = scsfzZm_type;
    }
}
