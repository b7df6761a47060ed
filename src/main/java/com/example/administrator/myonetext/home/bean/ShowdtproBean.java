/*
 * Holds a response made of a Status string and a list of MsgBean rows, each a flat set of String
 * fields with getters and setters. Every MsgBean value is a String, including pid, buymax and
 * istock, which SKUBean keeps as ints, so code moving data between the two must convert. Msg
 * starts null, and getMsg returns the stored list itself.
 */
package com.example.administrator.myonetext.home.bean;

import java.util.List;

public class ShowdtproBean {

    /**
     * Status and Msg start with capitals. The setters take parameters with the same names, so they
     * need this. to reach the fields.
     */
    private String Status;
    private List<MsgBean> Msg;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public List<MsgBean> getMsg() {
        return Msg;
    }

    public void setMsg(List<MsgBean> Msg) {
        this.Msg = Msg;
    }

    /**
     * A MsgBean whose setPicurl is never called keeps picurl null. The example in the comment
     * below has no picurl key, so callers reading getPicurl should expect null.
     */
    public static class MsgBean {
        /**
         * pid : 20489
         * pname : 夏天喝的液烟加入西瓜汁
         * shopprice : 30.00
         * iviews : 45159
         * ibuys : 13050
         * buymax : 10
         * usintegral : 1
         * istock : 500
         * isbaoyou : 1
         * pno : 12011286
         * iwxts : 87659陪同同vhgj
         * baddress : 同同
         * ibid : 10110
         * icommentcnt : 1
         * iscore : 5.0
         * proShowSign : 0
         */

        private String pid;
        private String pname;
        private String picurl;
        private String shopprice;
        private String iviews;
        private String ibuys;
        private String buymax;
        private String usintegral;
        private String istock;
        private String isbaoyou;
        private String pno;
        private String iwxts;
        private String baddress;
        private String ibid;
        private String icommentcnt;
        private String iscore;
        private String proShowSign;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        /**
         * Values are text. The example's shopprice of 30.00 needs new BigDecimal or
         * Double.parseDouble, because Integer.parseInt throws NumberFormatException on the decimal
         * point.
         */
        public String getShopprice() {
            return shopprice;
        }

        public void setShopprice(String shopprice) {
            this.shopprice = shopprice;
        }

        public String getIviews() {
            return iviews;
        }

        public void setIviews(String iviews) {
            this.iviews = iviews;
        }

        public String getIbuys() {
            return ibuys;
        }

        public void setIbuys(String ibuys) {
            this.ibuys = ibuys;
        }

        /**
         * buymax and istock are digit strings in the example (10 and 500), so Integer.parseInt
         * gives 10 and 500. A null value makes it throw NumberFormatException.
         */
        public String getBuymax() {
            return buymax;
        }

        public void setBuymax(String buymax) {
            this.buymax = buymax;
        }

        public String getUsintegral() {
            return usintegral;
        }

        public void setUsintegral(String usintegral) {
            this.usintegral = usintegral;
        }

        public String getIstock() {
            return istock;
        }

        public void setIstock(String istock) {
            this.istock = istock;
        }

        public String getIsbaoyou() {
            return isbaoyou;
        }

        public void setIsbaoyou(String isbaoyou) {
            this.isbaoyou = isbaoyou;
        }

        public String getPno() {
            return pno;
        }

        public void setPno(String pno) {
            this.pno = pno;
        }

        public String getIwxts() {
            return iwxts;
        }

        public void setIwxts(String iwxts) {
            this.iwxts = iwxts;
        }

        public String getBaddress() {
            return baddress;
        }

        public void setBaddress(String baddress) {
            this.baddress = baddress;
        }

        public String getIbid() {
            return ibid;
        }

        public void setIbid(String ibid) {
            this.ibid = ibid;
        }

        public String getIcommentcnt() {
            return icommentcnt;
        }

        public void setIcommentcnt(String icommentcnt) {
            this.icommentcnt = icommentcnt;
        }

        /**
         * iscore is decimal text in the example (5.0), so it needs a floating-point or BigDecimal
         * parse rather than an integer one.
         */
        public String getIscore() {
            return iscore;
        }

        public void setIscore(String iscore) {
            this.iscore = iscore;
        }

        /**
         * proShowSign is a String like the rest, with 0 as its example value, and this class
         * attaches no meaning to it.
         */
        public String getProShowSign() {
            return proShowSign;
        }

        public void setProShowSign(String proShowSign) {
            this.proShowSign = proShowSign;
        }
    }
}
