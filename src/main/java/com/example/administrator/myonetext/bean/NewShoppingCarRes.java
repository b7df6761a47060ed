package com.example.administrator.myonetext.bean;

import java.io.Serializable;

public class NewShoppingCarRes implements Serializable {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private int pid;
    private String shopprice;
    private int buymax;
    private int istock;
    private int pnum;
    private boolean booleanX;

    public int getPid() {
        return pid;
    }

    public String getShopprice() {
        return shopprice;
    }

    public int getBuymax() {
        return buymax;
    }

    public int getIstock() {
        return istock;
    }

    public int getPnum() {
        return pnum;
    }

    public void setPnum(int pnum) {
        this.pnum = pnum;
    }

    public boolean isBooleanX() {
        return booleanX;
    }

    public void setBooleanX(boolean booleanX) {
        this.booleanX = booleanX;
    }
}
