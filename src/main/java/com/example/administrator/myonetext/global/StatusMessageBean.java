package com.example.administrator.myonetext.global;

public class StatusMessageBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
