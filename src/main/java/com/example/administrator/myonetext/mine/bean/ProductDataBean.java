/*
 * Mirrors a reply whose capitalised Msg key holds a list of products, each a MsgBean of fifteen
 * values read through getters only. Unlike the order beans, neither class implements Serializable.
 */
package com.example.administrator.myonetext.mine.bean;

import java.util.List;

public class ProductDataBean {
    // JSON keys are the field names; open cases start lower case, but Status and Msg capital.
    private List<MsgBean> Msg;

    /**
     * Null until the parser sets Msg; no default list is created.
     */
    public List<MsgBean> getMsg() {
        return Msg;
    }

    public static class MsgBean {
        /**
         * pid is the only int: an unset value reads as 0, so 0 cannot be told apart from a missing
         * key.
         */
        private int pid;
        /**
         * Every other value is a string kept as received, so numeric text must be parsed before
         * any arithmetic.
         */
        private String pname;
        private String picurl;
        private String shopprice;
        private String iviews;
        private String ibuys;
        private String proShowSign;
        private String prourl;
        private String fxurl;
        private String fxtitle;
        private String fxcontext;
        private String showcontent;
        private String icommentcnt;
        private String baddress;
        private String iwxts;

        public int getPid() {
            return pid;
        }

        public String getPname() {
            return pname;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getShopprice() {
            return shopprice;
        }

        public String getIviews() {
            return iviews;
        }

        public String getIbuys() {
            return ibuys;
        }

        public String getProShowSign() {
            return proShowSign;
        }

        public String getProurl() {
            return prourl;
        }

        public String getFxurl() {
            return fxurl;
        }

        public String getFxtitle() {
            return fxtitle;
        }

        public String getFxcontext() {
            return fxcontext;
        }

        public String getShowcontent() {
            return showcontent;
        }

        public String getIcommentcnt() {
            return icommentcnt;
        }

        public String getBaddress() {
            return baddress;
        }

        public String getIwxts() {
            return iwxts;
        }
    }
}
