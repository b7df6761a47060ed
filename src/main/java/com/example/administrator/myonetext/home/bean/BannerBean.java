/*
 * Holds one immutable type string, set in the constructor, with no setter.
 */
package com.example.administrator.myonetext.home.bean;

public class BannerBean {
    private String type;

    public BannerBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
