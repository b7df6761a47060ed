/*
 * Carries a status string plus a list of product records, each a plain MsgBean with one private
 * field and one getter/setter pair per value. Nothing is validated or derived: setters store what
 * they are given and getters return the same references, so the Msg list a caller receives is the
 * stored list itself. Numeric fields are primitives, so an unset count or price reads as 0 rather
 * than null.
 */
package com.example.administrator.myonetext.bean;

import java.util.List;

public class ProductDataRes {

    private String Status;
    /**
     * Null until setMsg is called, so callers iterating it need a null check first.
     */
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

    public static class MsgBean {

        private String iwxts;
        /**
         * buymax, istock, icommentcnt, iscore, pid, ibid and usintegral are int, while iviews and
         * ibuys are String, so view and purchase counts arrive as text and must be parsed before
         * any arithmetic.
         */
        private int buymax;
        private int istock;
        private String iviews;
        private String ibuys;
        private String picurl;
        /**
         * pno is text while pid is an int, so the two identifiers cannot be compared or swapped
         * without conversion.
         */
        private String pno;
        private int icommentcnt;
        private int iscore;
        private int pid;
        private String baddress;
        private int ibid;
        private int usintegral;
        /**
         * Held as a double, so sums carry binary rounding: adding 0.1 three times yields
         * 0.30000000000000004, and displayed totals need explicit formatting.
         */
        private double shopprice;
        private String pname;

        /**
         * A String with no format fixed by this class; like the other object fields it stays null
         * if never set.
         */
        private String proShowSign;

        public String getProShowSign() {
            return proShowSign;
        }

        public void setProShowSign(String proShowSign) {
            this.proShowSign = proShowSign;
        }

        public String getBaddress() {
            return baddress;
        }

        public void setBaddress(String baddress) {
            this.baddress = baddress;
        }

        public int getBuymax() {
            return buymax;
        }

        public void setBuymax(int buymax) {
            this.buymax = buymax;
        }

        public int getIbid() {
            return ibid;
        }

        public void setIbid(int ibid) {
            this.ibid = ibid;
        }

        public String getIbuys() {
            return ibuys;
        }

        public void setIbuys(String ibuys) {
            this.ibuys = ibuys;
        }

        public int getIcommentcnt() {
            return icommentcnt;
        }

        public void setIcommentcnt(int icommentcnt) {
            this.icommentcnt = icommentcnt;
        }

        public int getIscore() {
            return iscore;
        }

        public void setIscore(int iscore) {
            this.iscore = iscore;
        }

        public int getIstock() {
            return istock;
        }

        public void setIstock(int istock) {
            this.istock = istock;
        }

        public String getIviews() {
            return iviews;
        }

        public void setIviews(String iviews) {
            this.iviews = iviews;
        }

        public String getIwxts() {
            return iwxts;
        }

        public void setIwxts(String iwxts) {
            this.iwxts = iwxts;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPno() {
            return pno;
        }

        public void setPno(String pno) {
            this.pno = pno;
        }

        public double getShopprice() {
            return shopprice;
        }

        public void setShopprice(double shopprice) {
            this.shopprice = shopprice;
        }

        public int getUsintegral() {
            return usintegral;
        }

        public void setUsintegral(int usintegral) {
            this.usintegral = usintegral;
        }
    }
}
