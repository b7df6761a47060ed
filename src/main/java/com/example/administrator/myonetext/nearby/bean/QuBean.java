package com.example.administrator.myonetext.nearby.bean;

import java.util.List;

public class QuBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String aid;
        private String aname;
        private boolean show;

        public String getAid() {
            return aid;
        }

        public String getAname() {
            return aname;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
