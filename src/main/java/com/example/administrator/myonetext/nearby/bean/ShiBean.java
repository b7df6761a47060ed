package com.example.administrator.myonetext.nearby.bean;

import java.util.List;

public class ShiBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {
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
