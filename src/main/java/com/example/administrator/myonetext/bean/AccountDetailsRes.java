package com.example.administrator.myonetext.bean;

import java.util.List;

public class AccountDetailsRes {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String ordernumber;
        private String tradetime;
        private String amt;
        private String n_status;
        private String txtime;

        public String getOrdernumber() {
            return ordernumber;
        }

        public String getTradetime() {
            return tradetime;
        }

        public String getAmt() {
            return amt;
        }

        public String getN_status() {
            return n_status;
        }

        public String getTxtime() {
            return txtime;
        }
    }
}
