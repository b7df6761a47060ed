package com.example.administrator.myonetext.mine.bean;

import java.util.List;

public class RedPacketBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String allNum;
    private List<MessageBean> message;

    public String getAllNum() {
        return allNum;
    }

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String uname;
        private String ucnt;
        private String upic;

        public String getUname() {
            return uname;
        }

        public String getUcnt() {
            return ucnt;
        }

        public String getUpic() {
            return upic;
        }
    }
}
