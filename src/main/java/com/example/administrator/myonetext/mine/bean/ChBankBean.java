/*
 * Holds eighteen string values of one record, read through getters only, with JSON keys equal to
 * the field names. The class implements Serializable and has only String fields, so a whole record
 * can be written with Java serialization, for example into an Intent. No field has an initialiser,
 * so a value the parser does not set stays null.
 */
package com.example.administrator.myonetext.mine.bean;

import java.io.Serializable;

public class ChBankBean implements Serializable {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String provinceid;
    private String cityid;
    private String areaid;
    private String kqcityid;
    private String pname;
    /**
     * idno and phone are strings, so leading zeros and non-digit characters are kept as received.
     */
    private String idno;
    private String phone;
    /**
     * The mixed case is part of the JSON keys: cardNo, khBank and khSubBank.
     */
    private String cardNo;
    private String khBank;
    private String khSubBank;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String kqcityName;
    private String filesfzzmname;
    private String filesfzbmname;
    private String fileyhkzmname;
    private String scfilesfzzmname;

    public String getProvinceid() {
        return provinceid;
    }

    public String getCityid() {
        return cityid;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getKqcityid() {
        return kqcityid;
    }

    public String getPname() {
        return pname;
    }

    public String getIdno() {
        return idno;
    }

    public String getPhone() {
        return phone;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getKhBank() {
        return khBank;
    }

    public String getKhSubBank() {
        return khSubBank;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getKqcityName() {
        return kqcityName;
    }

    public String getFilesfzzmname() {
        return filesfzzmname;
    }

    public String getFilesfzbmname() {
        return filesfzbmname;
    }

    public String getFileyhkzmname() {
        return fileyhkzmname;
    }

    public String getScfilesfzzmname() {
        return scfilesfzzmname;
    }
}
