/*
 * Holds one flat wallet reply: two int statuses, several amounts and a few text fields, each read
 * through a getter. Nothing can be changed after parsing.
 */
package com.example.administrator.myonetext.bean;

public class MyWallentRes {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String rsKey;
    /**
     * i_status and istx are ints, so a reply without them leaves 0. The amounts and i_shStatus are
     * kept as strings, not numbers.
     */
    private int i_status;
    private int istx;
    private String allAmt;
    private String ktxAmt;
    private String ytkAmt;
    private String ytxAmt;
    private String i_shStatus;
    private String cwphone;
    private String wxtxMsg;

    public String getRsKey() {
        return rsKey;
    }

    public int getI_status() {
        return i_status;
    }

    public int getIstx() {
        return istx;
    }

    public String getAllAmt() {
        return allAmt;
    }

    public String getKtxAmt() {
        return ktxAmt;
    }

    public String getYtkAmt() {
        return ytkAmt;
    }

    public String getYtxAmt() {
        return ytxAmt;
    }

    public String getI_shStatus() {
        return i_shStatus;
    }

    public String getCwphone() {
        return cwphone;
    }

    public String getWxtxMsg() {
        return wxtxMsg;
    }
}
