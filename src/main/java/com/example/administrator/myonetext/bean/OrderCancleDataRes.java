package com.example.administrator.myonetext.bean;

public class OrderCancleDataRes {
    // JSON keys are the field names; where the code leaves a key's case open, it starts lower case.
    private String state;
    private String message;
}
