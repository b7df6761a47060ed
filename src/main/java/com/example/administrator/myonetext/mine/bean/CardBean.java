/*
 * Holds one bank-card record together with a merchant's account-opening details: bank identity and
 * display style, card status, document images, licence numbers, contact data, and the bank's
 * province, city and county codes and names. It is a plain data holder: every field is private and
 * is reached only through its own getter and setter, with no parsing, checking or derived values.
 * The field names match the keys in the sample block. A field that is never set stays null, except
 * status, which stays 0.
 */
package com.example.administrator.myonetext.mine.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets a CardBean be written with standard Java serialization; every
 * field is an int or a String, and both serialize without extra work.
 */
public class CardBean implements Serializable {

    /**
     * status : 0
     * message : 成功
     * bankname : 交通银行
     * cardtype : 借记卡
     * cardstatus : 1
     * banklogo : jtyh
     * bankcolor : 8d1426
     */

    private int status;
    private String message;
    /**
     * This is not the same field as bankName further down: the two differ only in letter case and
     * have separate accessors, getBankname and getBankName, so pick the one with the exact
     * spelling.
     */
    private String bankname;
    private String cardtype;
    /**
     * The state is kept as text, so these states must be compared as strings, for example
     * "3".equals(getCardstatus()), and an unset value is null rather than 0.
     */
    private String cardstatus;///0 未审核 1已审核 2更换卡状态 3已绑定 为0时为绑定界面
    /**
     * The class never inspects this value, so callers must decide how to read it before showing
     * it.
     */
    private String cardno;//6大银行时为银行卡末四尾号，否则为Surl
    private String banklogo;
    private String bankcolor;

    /**
     * The city ID and its accessors sit here, apart from kqCityName further down; the two are set
     * separately, and nothing keeps the ID and the name in step.
     */
    private String kqCityId;

    public String getKqCityId() {
        return kqCityId;
    }

    public void setKqCityId(String kqCityId) {
        this.kqCityId = kqCityId;
    }

    private String bankType;//6大银行卡简称
    /**
     * The image and document fields from here down to yyzzPic are plain strings; the class neither
     * loads nor validates them, so an empty or null value reaches the caller unchanged.
     */
    private String frsfzZm;// 	用户法人身份证正面
    private String frsfzBm;// 	用户法人身份证反面
    private String scsfzZm;// 	用户实操身份证正面
    private String scsYhk;// 	实操人银行卡
    private String frlogoPic;// 	法人银行卡
    private String yhkZm;//公司银行卡电子账户
    private String khxkzPic;// 	开户许可证
    private String yyzzPic;// 	营业执照
    private String contactsPhone;// 	联系方式
    private String yyzzNo;// 营业执照编号
    private String bankCardNo;////开户银行卡号
    private String farenName;
    private String bankUseName;//开户银行别名
    private String bankFullName;//开户银行全称
    /**
     * This field is distinct from bankname above, despite the near-identical spelling.
     */
    private String bankName;//开户银行编码
    /**
     * Each location level is stored as a code plus a name (province, city, county). Setting one
     * half of a pair leaves the other untouched, so a caller updating a region must set both.
     */
    private String bankSheng;//开户银行省编码
    private String bankShengName;//开户银行省名称
    private String bankShi;//开户银行市编码
    private String bankShiName;//开户银行市名称
    private String bankXian;//开户银行县编码
    private String bankXianName;//开户银行县名称
    private String kqCityName;//城市
    /**
     * The nvc_ fields keep their underscores in the field, getter and setter names, for example
     * getNvc_IdCard.
     */
    private String nvc_BanGongDiZhi;
    private String nvc_ZhuYingChanPin;
    private String nvc_IdCard;
    private String nvc_KHXKZNo;

    public String getKqCityName() {
        return kqCityName;
    }

    public void setKqCityName(String kqCityName) {
        this.kqCityName = kqCityName;
    }

    public String getNvc_KHXKZNo() {
        return nvc_KHXKZNo;
    }

    public void setNvc_KHXKZNo(String nvc_KHXKZNo) {
        this.nvc_KHXKZNo = nvc_KHXKZNo;
    }

    /**
     * Because status is a primitive int, a CardBean whose status was never set reports 0. That is
     * the same value the sample block shows alongside its success message, so an unset status
     * cannot be told apart from a real 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getCardstatus() {
        return cardstatus;
    }

    public void setCardstatus(String cardstatus) {
        this.cardstatus = cardstatus;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getBanklogo() {
        return banklogo;
    }

    public void setBanklogo(String banklogo) {
        this.banklogo = banklogo;
    }

    public String getBankcolor() {
        return bankcolor;
    }

    public void setBankcolor(String bankcolor) {
        this.bankcolor = bankcolor;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getFrsfzZm() {
        return frsfzZm;
    }

    public void setFrsfzZm(String frsfzZm) {
        this.frsfzZm = frsfzZm;
    }

    public String getFrsfzBm() {
        return frsfzBm;
    }

    public void setFrsfzBm(String frsfzBm) {
        this.frsfzBm = frsfzBm;
    }

    public String getScsfzZm() {
        return scsfzZm;
    }

    public void setScsfzZm(String scsfzZm) {
        this.scsfzZm = scsfzZm;
    }

    public String getScsYhk() {
        return scsYhk;
    }

    public void setScsYhk(String scsYhk) {
        this.scsYhk = scsYhk;
    }

    public String getFrlogoPic() {
        return frlogoPic;
    }

    public void setFrlogoPic(String frlogoPic) {
        this.frlogoPic = frlogoPic;
    }

    public String getYhkZm() {
        return yhkZm;
    }

    public void setYhkZm(String yhkZm) {
        this.yhkZm = yhkZm;
    }

    public String getKhxkzPic() {
        return khxkzPic;
    }

    public void setKhxkzPic(String khxkzPic) {
        this.khxkzPic = khxkzPic;
    }

    public String getYyzzPic() {
        return yyzzPic;
    }

    public void setYyzzPic(String yyzzPic) {
        this.yyzzPic = yyzzPic;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getYyzzNo() {
        return yyzzNo;
    }

    public void setYyzzNo(String yyzzNo) {
        this.yyzzNo = yyzzNo;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getFarenName() {
        return farenName;
    }

    public void setFarenName(String farenName) {
        this.farenName = farenName;
    }

    public String getBankUseName() {
        return bankUseName;
    }

    public void setBankUseName(String bankUseName) {
        this.bankUseName = bankUseName;
    }

    public String getBankFullName() {
        return bankFullName;
    }

    public void setBankFullName(String bankFullName) {
        this.bankFullName = bankFullName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankSheng() {
        return bankSheng;
    }

    public void setBankSheng(String bankSheng) {
        this.bankSheng = bankSheng;
    }

    public String getBankShengName() {
        return bankShengName;
    }

    public void setBankShengName(String bankShengName) {
        this.bankShengName = bankShengName;
    }

    public String getBankShi() {
        return bankShi;
    }

    public void setBankShi(String bankShi) {
        this.bankShi = bankShi;
    }

    public String getBankShiName() {
        return bankShiName;
    }

    public void setBankShiName(String bankShiName) {
        this.bankShiName = bankShiName;
    }

    public String getBankXian() {
        return bankXian;
    }

    public void setBankXian(String bankXian) {
        this.bankXian = bankXian;
    }

    public String getBankXianName() {
        return bankXianName;
    }

    public void setBankXianName(String bankXianName) {
        this.bankXianName = bankXianName;
    }

    public String getNvc_BanGongDiZhi() {
        return nvc_BanGongDiZhi;
    }

    public void setNvc_BanGongDiZhi(String nvc_BanGongDiZhi) {
        this.nvc_BanGongDiZhi = nvc_BanGongDiZhi;
    }

    public String getNvc_ZhuYingChanPin() {
        return nvc_ZhuYingChanPin;
    }

    public void setNvc_ZhuYingChanPin(String nvc_ZhuYingChanPin) {
        this.nvc_ZhuYingChanPin = nvc_ZhuYingChanPin;
    }

    public String getNvc_IdCard() {
        return nvc_IdCard;
    }

    public void setNvc_IdCard(String nvc_IdCard) {
        this.nvc_IdCard = nvc_IdCard;
    }
}
