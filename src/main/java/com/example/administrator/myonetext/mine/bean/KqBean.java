package com.example.administrator.myonetext.mine.bean;

import java.util.List;

public class KqBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String cid;
        private String cname;
        private boolean show;

        public String getCid() {
            return cid;
        }

        public String getCname() {
            return cname;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
