package com.example.administrator.myonetext.home.bean;

import java.util.List;

public class HotelNearTypeBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MessageBean> message;
    private String ptjl;

    public List<MessageBean> getMessage() {
        return message;
    }

    public String getPtjl() {
        return ptjl;
    }

    public static class MessageBean {
        private String cId;
        private String cName;

        public String getCId() {
            return cId;
        }

        public String getCName() {
            return cName;
        }
    }
}
