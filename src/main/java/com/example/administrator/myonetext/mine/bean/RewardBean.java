/*
 * Holds a status and a list of reward entries, each with a name, content text, a time, an amount
 * and a picture string, all kept as Strings with plain accessors.
 */
package com.example.administrator.myonetext.mine.bean;

import java.util.List;

public class RewardBean {
    /**
     * status : 0
     */

    private String status;
    /**
     * This list is null until setMessage is called, so callers must check it before iterating.
     */
    private List<MessageBean> message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<MessageBean> getMessage() {
        return message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    public static class MessageBean {
        /**
         * ttcontent : 结账员
         * dttime : 2016-10-11 23:38:35
         * dmamt : 0.9600
         */

        private String ttname;
        /**
         * ttname and ttpicurl do not appear in the sample block; any field left unset is simply
         * null.
         */
        private String ttcontent;
        private String dttime;
        /**
         * dmamt is decimal text, such as 0.9600 in the sample, and is not converted here.
         */
        private String dmamt;
        private String ttpicurl;

        public String getTtname() {
            return ttname;
        }

        public void setTtname(String ttname) {
            this.ttname = ttname;
        }

        public String getTtcontent() {
            return ttcontent;
        }

        public void setTtcontent(String ttcontent) {
            this.ttcontent = ttcontent;
        }

        public String getDttime() {
            return dttime;
        }

        public void setDttime(String dttime) {
            this.dttime = dttime;
        }

        public String getDmamt() {
            return dmamt;
        }

        public void setDmamt(String dmamt) {
            this.dmamt = dmamt;
        }

        public String getTtpicurl() {
            return ttpicurl;
        }

        public void setTtpicurl(String ttpicurl) {
            this.ttpicurl = ttpicurl;
        }
    }
}
