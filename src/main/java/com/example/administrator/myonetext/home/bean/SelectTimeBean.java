/*
 * Pairs a fixed time string with a select flag. The constructor sets both, and afterwards only the
 * flag can change, through setSelect.
 */
package com.example.administrator.myonetext.home.bean;

public class SelectTimeBean {
    private String time;
    private boolean select;

    public SelectTimeBean(String time, boolean select) {
        this.time = time;
        this.select = select;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
