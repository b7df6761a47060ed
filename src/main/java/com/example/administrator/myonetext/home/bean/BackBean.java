/*
 * Wraps one immutable int, y, fixed by the constructor and read through getY.
 */
package com.example.administrator.myonetext.home.bean;

public class BackBean {
    private int y;

    public BackBean(int y) {
        this.y = y;
    }

    public int getY() {
        return y;
    }
}
