package com.example.administrator.myonetext.bean;

import java.util.List;

public class BannerDataRes {
    // JSON keys are the field names; open cases start lower case, but Status and Msg capital.
    private List<MsgBean> Msg;

    public List<MsgBean> getMsg() {
        return Msg;
    }

    public static class MsgBean {
        private String apicurl;
        private String alinkurl;

        public String getApicurl() {
            return apicurl;
        }

        public String getAlinkurl() {
            return alinkurl;
        }
    }
}
