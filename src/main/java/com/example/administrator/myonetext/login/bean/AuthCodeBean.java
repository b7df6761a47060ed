package com.example.administrator.myonetext.login.bean;

public class AuthCodeBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String state;
    private String message;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
