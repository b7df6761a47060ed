package com.example.administrator.myonetext.nearby.bean;

import java.util.List;

public class ShengBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String pid;
        private String pname;
        private boolean show;

        public String getPid() {
            return pid;
        }

        public String getPname() {
            return pname;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
