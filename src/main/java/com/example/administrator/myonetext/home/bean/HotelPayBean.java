package com.example.administrator.myonetext.home.bean;

public class HotelPayBean {
    // JSON keys are the field names; where the code leaves a key's case open, it starts lower case.
    private String ordernumber;
    private String orderprice;
    private String orderid;

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public String getOrderid() {
        return orderid;
    }
}
