package com.example.administrator.myonetext.bean;

public class OrderPayBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String isHelpPay;
    private String orderprice;
    private String ordernumber;
    private int orderid;

    public String getIsHelpPay() {
        return isHelpPay;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public int getOrderid() {
        return orderid;
    }
}
