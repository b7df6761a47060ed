/*
 * Immutable pair of URL strings, urlOne and urlTwo, fixed by the constructor in that order.
 */
package com.example.administrator.myonetext.home.bean;

public class HtmlBean {
    private String urlOne;
    private String urlTwo;

    public HtmlBean(String urlOne, String urlTwo) {
        this.urlOne = urlOne;
        this.urlTwo = urlTwo;
    }

    public String getUrlOne() {
        return urlOne;
    }

    public String getUrlTwo() {
        return urlTwo;
    }
}
