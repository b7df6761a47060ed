package com.example.administrator.myonetext.login.bean;

import com.example.administrator.myonetext.global.StatusAndMsgBean;

/**
 * The Login reply: status and msg, then the user.
 */
public class UserInfoBean extends StatusAndMsgBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String uid;
    private String uname;
    private String usafe;
    private String uflag;
    private String isnew;

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getUsafe() {
        return usafe;
    }

    public String getUflag() {
        return uflag;
    }

    public String getIsnew() {
        return isnew;
    }
}
