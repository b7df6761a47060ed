/*
 * Holds a list of stores from the Msg key. Each store has id, name, address, bjuli, three b_
 * scores, picture and grade fields, all strings except bHBPay.
 */
package com.example.administrator.myonetext.bean;

import java.util.List;

public class NearbyStoreDataRes {
    // JSON keys are the field names; open cases start lower case, but Status and Msg capital.
    private List<MsgBean> Msg;

    public List<MsgBean> getMsg() {
        return Msg;
    }

    public static class MsgBean {
        private String bid;
        private String bname;
        private String baddress;
        private String bjuli;
        private String b_sppf;
        private String b_fwpf;
        private String b_sxpf;
        /**
         * bHBPay is an int, so a missing key leaves 0. Its getter is getbHBPay, with a lower-case
         * b after get.
         */
        private int bHBPay;
        private String blogopic;
        /**
         * b_Grade and b_gradeType differ in the case of their g, and each key must match its field
         * exactly.
         */
        private String b_Grade;
        private String b_gradeType;

        public String getBid() {
            return bid;
        }

        public String getBname() {
            return bname;
        }

        public String getBaddress() {
            return baddress;
        }

        public String getBjuli() {
            return bjuli;
        }

        public String getB_sppf() {
            return b_sppf;
        }

        public String getB_fwpf() {
            return b_fwpf;
        }

        public String getB_sxpf() {
            return b_sxpf;
        }

        public int getbHBPay() {
            return bHBPay;
        }

        public String getBlogopic() {
            return blogopic;
        }

        public String getB_Grade() {
            return b_Grade;
        }

        public String getB_gradeType() {
            return b_gradeType;
        }
    }
}
