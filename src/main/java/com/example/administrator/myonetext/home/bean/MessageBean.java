/*
 * Mirrors a reply whose message list holds notices of six strings each. This top-level MessageBean
 * is a separate type from the nested MessageBean classes of other beans in this package.
 */
package com.example.administrator.myonetext.home.bean;

import java.util.List;

public class MessageBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MessageItemBean> message;

    public List<MessageItemBean> getMessage() {
        return message;
    }

    public static class MessageItemBean {
        private String mid;
        private String gotype;
        private String bview;
        private String mtitle;
        private String mtime;
        private String mcontent;

        public String getMid() {
            return mid;
        }

        public String getGotype() {
            return gotype;
        }

        public String getBview() {
            return bview;
        }

        /**
         * bview is the only field with a setter. A caller can change it on a parsed item in place,
         * while every other field keeps its parsed value.
         */
        public void setBview(String bview) {
            this.bview = bview;
        }

        public String getMtitle() {
            return mtitle;
        }

        public String getMtime() {
            return mtime;
        }

        public String getMcontent() {
            return mcontent;
        }
    }
}
