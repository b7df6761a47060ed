/*
 * Immutable pair of a from string and a position, set once in the constructor and read through
 * getters.
 */
package com.example.administrator.myonetext.nearby.bean;

public class HomeFlBean {
    private String from;
    private int position;

    public HomeFlBean(String from, int position) {
        this.from = from;
        this.position = position;
    }

    public String getFrom() {
        return from;
    }

    public int getPosition() {
        return position;
    }
}
