package com.example.administrator.myonetext.home.message;

import java.util.List;

public class MessageAllBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private int bViewCnt;

        public int getBViewCnt() {
            return bViewCnt;
        }
    }
}
