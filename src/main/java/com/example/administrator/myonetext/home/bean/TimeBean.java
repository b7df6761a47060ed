/*
 * Wraps one immutable int, time, fixed by the constructor.
 */
package com.example.administrator.myonetext.home.bean;

public class TimeBean {
    private int time;

    public TimeBean(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
