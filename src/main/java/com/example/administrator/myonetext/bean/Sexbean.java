package com.example.administrator.myonetext.bean;

public class Sexbean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String sex;

    public String getSex() {
        return sex;
    }
}
