/*
 * Holds a list of products from the Msg key, each exposing pid, name, picture, price, usintegral
 * and isbaoyou through read-only getters.
 */
package com.example.administrator.myonetext.bean;

import java.util.List;

public class NearbyProductDataRes {
    // JSON keys are the field names; open cases start lower case, but Status and Msg capital.
    private List<MsgBean> Msg;

    public List<MsgBean> getMsg() {
        return Msg;
    }

    public static class MsgBean {
        private String pid;
        private String pname;
        private String picurl;
        private String shopprice;
        /**
         * usintegral is the only number here; a missing key leaves 0.0. Price and isbaoyou stay
         * strings.
         */
        private double usintegral;
        private String isbaoyou;

        public String getPid() {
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

        public double getUsintegral() {
            return usintegral;
        }

        public String getIsbaoyou() {
            return isbaoyou;
        }
    }
}
