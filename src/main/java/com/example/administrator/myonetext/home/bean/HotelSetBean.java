package com.example.administrator.myonetext.home.bean;

import java.util.List;

public class HotelSetBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String nvc_Name;

        public String getNvc_Name() {
            return nvc_Name;
        }
    }
}
