package com.example.administrator.myonetext.bean;

public class Sexbean {
    // JSON keys are the field names; where the code leaves a key's case open, it starts lower case.
    private String sex;

    public String getSex() {
        return sex;
    }
}
