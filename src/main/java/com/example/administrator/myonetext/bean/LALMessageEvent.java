/*
 * Holds three strings that are set only through the constructor and read through getters. The
 * no-argument constructor leaves all three null.
 */
package com.example.administrator.myonetext.bean;

public class LALMessageEvent {
    private String wdpt;
    private String jdpt;
    private String address;

    public LALMessageEvent() {
    }

    public LALMessageEvent(String wdpt, String jdpt, String address) {
        this.wdpt = wdpt;
        this.jdpt = jdpt;
        this.address = address;
    }

    public String getWdpt() {
        return wdpt;
    }

    public String getJdpt() {
        return jdpt;
    }

    public String getAddress() {
        return address;
    }
}
