/*
 * Holds a status, four amount strings and a list of history entries, each entry with a type, a
 * time and an integral amount. All values are Strings, and the entries are held in the nested
 * MessageBean list.
 */
package com.example.administrator.myonetext.mine.bean;

import java.util.List;

public class RedPacketDetailBean {

    /**
     * status : 0
     * kyAmt : 2094.9800
     * qdAmt : 154.96
     * yqAmt : 0.00
     * djAmt : 0.00
     * message : [{"i_type":"签到奖励","i_time":"2016-10-11 23:38:35","i_integral":"20.0000"},{"i_type":"签到奖励","i_time":"2016-10-10 18:19:47","i_integral":"11.5600"},{"i_type":"签到奖励","i_time":"2016-09-22 20:37:49","i_integral":"18.3000"},{"i_type":"签到奖励","i_time":"2016-09-18 19:58:38","i_integral":"106.1000"},{"i_type":"签到奖励","i_time":"2016-09-08 19:09:01","i_integral":"0.00"},{"i_type":"签到奖励","i_time":"2016-09-06 19:07:26","i_integral":"20.0000"}]
     */

    private String status;
    /**
     * The sample shows amounts with different numbers of decimal places, four for kyAmt and two
     * for qdAmt. Textual equality or ordering therefore does not match numeric value, so parse
     * before comparing.
     */
    private String kyAmt;
    private String qdAmt;
    private String yqAmt;
    private String djAmt;
    /**
     * Here message is a list of entries, not the text message the other beans carry; it is null
     * until setMessage is called.
     */
    private List<MessageBean> message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKyAmt() {
        return kyAmt;
    }

    public void setKyAmt(String kyAmt) {
        this.kyAmt = kyAmt;
    }

    public String getQdAmt() {
        return qdAmt;
    }

    public void setQdAmt(String qdAmt) {
        this.qdAmt = qdAmt;
    }

    public String getYqAmt() {
        return yqAmt;
    }

    public void setYqAmt(String yqAmt) {
        this.yqAmt = yqAmt;
    }

    public String getDjAmt() {
        return djAmt;
    }

    public void setDjAmt(String djAmt) {
        this.djAmt = djAmt;
    }

    public List<MessageBean> getMessage() {
        return message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    public static class MessageBean {
        /**
         * i_type : 签到奖励
         * i_time : 2016-10-11 23:38:35
         * i_integral : 20.0000
         */

        private String i_type;
        /**
         * In the sample the time is text in year-month-day hour:minute:second form; it is not
         * parsed here.
         */
        private String i_time;
        private String i_integral;

        public String getI_type() {
            return i_type;
        }

        public void setI_type(String i_type) {
            this.i_type = i_type;
        }

        public String getI_time() {
            return i_time;
        }

        public void setI_time(String i_time) {
            this.i_time = i_time;
        }

        public String getI_integral() {
            return i_integral;
        }

        public void setI_integral(String i_integral) {
            this.i_integral = i_integral;
        }
    }
}
