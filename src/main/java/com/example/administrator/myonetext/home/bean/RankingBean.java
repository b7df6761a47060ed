/*
 * Mirrors a reply whose message list holds stores of seven strings each, read only through
 * getters. YStoreBean extends it to add banner pictures.
 */
package com.example.administrator.myonetext.home.bean;

import java.util.List;

public class RankingBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String bid;
        private String bname;
        private String blogopic;
        private String b_buys;
        /**
         * b_Grade has a capital G and b_gradeType does not, so each field matches its key only
         * with that exact case.
         */
        private String b_Grade;
        private String b_gradeType;
        private String id;

        public String getBid() {
            return bid;
        }

        public String getBname() {
            return bname;
        }

        public String getBlogopic() {
            return blogopic;
        }

        public String getB_buys() {
            return b_buys;
        }

        public String getB_Grade() {
            return b_Grade;
        }

        public String getB_gradeType() {
            return b_gradeType;
        }

        public String getId() {
            return id;
        }
    }
}
