/*
 * Holds one parsed list response: bcnt and a list of MessageBean entries, each a flat set of
 * strings exposed only through getters.
 */
package com.example.administrator.myonetext.nearby.bean;

import java.util.List;

public class NearDateBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String bcnt;
    private List<MessageBean> message;

    public String getBcnt() {
        return bcnt;
    }

    public List<MessageBean> getMessage() {
        return message;
    }

    /**
     * No setters or constructor take values, so these fields are filled only by the parser that
     * reads the response; a key it does not find leaves its field null.
     */
    public static class MessageBean {
        private String bid;
        private String bname;
        private String bjuli;
        private String b_sppf;
        private String baddress;
        /**
         * b_gradeType and b_Grade are separate keys; the underscores and capitals in these names
         * must match the response keys exactly.
         */
        private String b_gradeType;
        private String b_Grade;
        private String blogopic;
        private String bHBPay;
        private String inSign;
        private String bmap;

        public String getBid() {
            return bid;
        }

        public String getBname() {
            return bname;
        }

        public String getBjuli() {
            return bjuli;
        }

        public String getB_sppf() {
            return b_sppf;
        }

        public String getBaddress() {
            return baddress;
        }

        public String getB_gradeType() {
            return b_gradeType;
        }

        public String getB_Grade() {
            return b_Grade;
        }

        public String getBlogopic() {
            return blogopic;
        }

        public String getBHBPay() {
            return bHBPay;
        }

        public String getInSign() {
            return inSign;
        }

        public String getBmap() {
            return bmap;
        }
    }
}
