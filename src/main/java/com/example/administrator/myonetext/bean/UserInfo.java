package com.example.administrator.myonetext.bean;

/**
 * The logged-in user as kept by GouhuiUser. An empty uid means nobody is logged in.
 */
public class UserInfo {
    private final String uid;
    private final String uflag;

    public UserInfo(String uid, String uflag) {
        this.uid = uid;
        this.uflag = uflag;
    }

    public String getUid() {
        return uid;
    }

    public String getUflag() {
        return uflag;
    }
}
