/*
 * Immutable holder of four strings, pid, pkPhone, pweight and ppaoz, which the constructor takes
 * in that order. With no setters, changing a value needs a new instance.
 */
package com.example.administrator.myonetext.home.bean;

public class DetailsBean {
    private String pid;
    private String pkPhone;
    private String pweight;
    private String ppaoz;

    public DetailsBean(String pid, String pkPhone, String pweight, String ppaoz) {
        this.pid = pid;
        this.pkPhone = pkPhone;
        this.pweight = pweight;
        this.ppaoz = ppaoz;
    }

    public String getPid() {
        return pid;
    }

    public String getPkPhone() {
        return pkPhone;
    }

    public String getPweight() {
        return pweight;
    }

    public String getPpaoz() {
        return ppaoz;
    }
}
