/*
 * Holds a list of products from the message key, each exposing pid, name, price, picture, isbaoyou
 * and usintegral through getters.
 */
package com.example.administrator.myonetext.bean;

import java.util.List;

public class PuductDataRes {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        /**
         * pid is an int here, and usintegral is a double. A missing key leaves 0 for both.
         */
        private int pid;
        private String pname;
        private String shopprice;
        private String picurl;
        private String isbaoyou;
        private double usintegral;

        public int getPid() {
            return pid;
        }

        public String getPname() {
            return pname;
        }

        public String getShopprice() {
            return shopprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getIsbaoyou() {
            return isbaoyou;
        }

        public double getUsintegral() {
            return usintegral;
        }
    }
}
