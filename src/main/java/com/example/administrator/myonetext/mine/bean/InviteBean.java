/*
 * Holds a user's invitation and withdrawal summary: review and open states, a withdrawal mode
 * flag, the total, voucher, withdrawable and withdrawn amounts, a QR key, two counts and a share
 * link. All values are Strings with plain accessors and no logic. Amounts stay as decimal text,
 * such as the sample total 3787.28, so any sum or comparison needs parsing first.
 */
package com.example.administrator.myonetext.mine.bean;

public class InviteBean {
    /**
     * i_shStatus : 1 summary_img2
     * wxtxMsg : 100.00
     * status : 0  拓借币
     * istx : 1
     * i_status : 1
     * allAmt : 3787.28
     * gcqAmt : 62.37
     * ktxAmt : 0.00
     * ytxAmt : 0.00
     * rsKey : 48574516
     * pnum : 2
     * znum : 139
     * fxurl : www.baidu.com
     */

    private String i_shStatus;
/////1入驻费充值2待审核3已审核4审核失败
    private String wxtxMsg;//已欠平台 -100 ，只有开通拓客返回。
    /**
     * status, istx and i_status are separate flags held as text, so checks compare strings, for
     * example "1".equals(getStatus()).
     */
    private String status;
//status:1 开通拓客
    private String message;
    private String istx;//1微信提现支付宝提现2分享链接提交界面
    private String i_status;
    private String allAmt;//总额
    private String gcqAmt;//购车券
    private String ktxAmt;//可提现
    private String ytxAmt;///已提现金额
    private String rsKey;///二维码Key
    /**
     * pnum and znum are counts kept as text (the sample shows 2 and 139); convert them before
     * doing arithmetic.
     */
    private String pnum;
    private String znum;
    private String fxurl;

    /**
     * i_shStatus is exposed only through this getter; with no setter declared, code outside the
     * class cannot assign it through a method.
     */
    public String getI_shStatus() {
        return i_shStatus;
    }

    public String getWxtxMsg() {
        return wxtxMsg;
    }

    public void setWxtxMsg(String wxtxMsg) {
        this.wxtxMsg = wxtxMsg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIstx() {
        return istx;
    }

    public void setIstx(String istx) {
        this.istx = istx;
    }

    public String getI_status() {
        return i_status;
    }

    public void setI_status(String i_status) {
        this.i_status = i_status;
    }

    public String getAllAmt() {
        return allAmt;
    }

    public void setAllAmt(String allAmt) {
        this.allAmt = allAmt;
    }

    public String getGcqAmt() {
        return gcqAmt;
    }

    public void setGcqAmt(String gcqAmt) {
        this.gcqAmt = gcqAmt;
    }

    public String getKtxAmt() {
        return ktxAmt;
    }

    public void setKtxAmt(String ktxAmt) {
        this.ktxAmt = ktxAmt;
    }

    public String getYtxAmt() {
        return ytxAmt;
    }

    public void setYtxAmt(String ytxAmt) {
        this.ytxAmt = ytxAmt;
    }

    public String getRsKey() {
        return rsKey;
    }

    public void setRsKey(String rsKey) {
        this.rsKey = rsKey;
    }

    public String getPnum() {
        return pnum;
    }

    public void setPnum(String pnum) {
        this.pnum = pnum;
    }

    public String getZnum() {
        return znum;
    }

    public void setZnum(String znum) {
        this.znum = znum;
    }

    public String getFxurl() {
        return fxurl;
    }

    public void setFxurl(String fxurl) {
        this.fxurl = fxurl;
    }
}
