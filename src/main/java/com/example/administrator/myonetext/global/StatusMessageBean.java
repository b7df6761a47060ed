package com.example.administrator.myonetext.global;

public class StatusMessageBean {
    // JSON keys are the field names; where the code leaves a key's case open, it starts lower case.
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
