/*
 * Holds one user's profile and account data: parent agent number, result message and state,
 * address, description and level IDs with their names, contact details, real name, sex and two
 * integral balances. Every value, including the IDs, the sex flag and the balances, is a String
 * with a plain getter and setter. Numeric use therefore needs parsing by the caller, and an unset
 * field is null. Unlike CardBean, this class does not implement Serializable.
 */
package com.example.administrator.myonetext.mine.bean;

/**
 * No constructor is declared, so the default no-argument one creates an instance with every field
 * null; fields are filled only through the setters.
 */
public class HuiRedBean {
    private String dlno;//父级代理商编号
    private String message;//提示信息
    private String state;//状态回调
    private String uaddress;//用户地址
    private String uaid;//用户地址ID
    private String uaName;//用户地址名称
    private String ucid;//用户描述ID
    private String ucName;//用户描述名称
    private String uEmail;//用户邮箱
    /**
     * Balances such as this one and uIntegral are decimal text. Comparing them as strings orders
     * them by characters, not by amount, so "9" sorts after "10".
     */
    private String uFreezeIntegral;//用户冻结绿积分金额
    private String uid;//用户ID
    private String uIntegral;//用户能用消费积分金额
    private String umobphone;//用户手机信息
    private String uname;//用户名称
    private String upicurl;//用户头像
    private String upid;//用户等级ID
    private String upName;//用户等级名称
    private String urealname;//用户真实姓名
    private String usex;//用户性别（1:男0:女）
    private String utelphone;//用户电话

    public String getDlno() {
        return dlno;
    }

    public void setDlno(String dlno) {
        this.dlno = dlno;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUaddress() {
        return uaddress;
    }

    public void setUaddress(String uaddress) {
        this.uaddress = uaddress;
    }

    public String getUaid() {
        return uaid;
    }

    public void setUaid(String uaid) {
        this.uaid = uaid;
    }

    public String getUaName() {
        return uaName;
    }

    public void setUaName(String uaName) {
        this.uaName = uaName;
    }

    public String getUcid() {
        return ucid;
    }

    public void setUcid(String ucid) {
        this.ucid = ucid;
    }

    public String getUcName() {
        return ucName;
    }

    public void setUcName(String ucName) {
        this.ucName = ucName;
    }

    /**
     * For uEmail, uFreezeIntegral and uIntegral the accessors capitalize the second letter.
     * JavaBeans introspection therefore reports the properties as UEmail, UFreezeIntegral and
     * UIntegral, not as the field names.
     */
    public String getUEmail() {
        return uEmail;
    }

    public void setUEmail(String uEmail) {
        this.uEmail = uEmail;
    }

    public String getUFreezeIntegral() {
        return uFreezeIntegral;
    }

    public void setUFreezeIntegral(String uFreezeIntegral) {
        this.uFreezeIntegral = uFreezeIntegral;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUIntegral() {
        return uIntegral;
    }

    public void setUIntegral(String uIntegral) {
        this.uIntegral = uIntegral;
    }

    public String getUmobphone() {
        return umobphone;
    }

    public void setUmobphone(String umobphone) {
        this.umobphone = umobphone;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUpicurl() {
        return upicurl;
    }

    public void setUpicurl(String upicurl) {
        this.upicurl = upicurl;
    }

    public String getUpid() {
        return upid;
    }

    public void setUpid(String upid) {
        this.upid = upid;
    }

    public String getUpName() {
        return upName;
    }

    public void setUpName(String upName) {
        this.upName = upName;
    }

    public String getUrealname() {
        return urealname;
    }

    public void setUrealname(String urealname) {
        this.urealname = urealname;
    }

    public String getUsex() {
        return usex;
    }

    public void setUsex(String usex) {
        this.usex = usex;
    }

    public String getUtelphone() {
        return utelphone;
    }

    public void setUtelphone(String utelphone) {
        this.utelphone = utelphone;
    }
}
