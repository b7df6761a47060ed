package com.example.administrator.myonetext.bean;

public class OrderCancleDataRes {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String state;
    private String message;
}
