package com.example.administrator.myonetext.home.bean;

import java.util.List;

public class TopDataBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String cId;
        private String cName;
        private boolean chack;

        public MessageBean() {
        }

        public String getCId() {
            return cId;
        }

        public String getCName() {
            return cName;
        }

        public void setCName(String cName) {
            this.cName = cName;
        }

        public boolean isChack() {
            return chack;
        }

        public void setChack(boolean chack) {
            this.chack = chack;
        }
    }
}
