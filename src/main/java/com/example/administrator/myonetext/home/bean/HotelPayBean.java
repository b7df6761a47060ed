package com.example.administrator.myonetext.home.bean;

public class HotelPayBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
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
