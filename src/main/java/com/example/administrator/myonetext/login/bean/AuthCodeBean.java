package com.example.administrator.myonetext.login.bean;

public class AuthCodeBean {
    // JSON keys are the field names; where the code leaves a key's case open, it starts lower case.
    private String state;
    private String message;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
