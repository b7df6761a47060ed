package com.example.administrator.myonetext.mine.request;

/**
 * Request for flag "shi" (the cities of a province). ProviceID is the only value the caller
 * supplies; like ShengRequest it sends no appkey.
 */
public class ShiRequest {
    private String flag = "shi";
    private String ProviceID;

    public ShiRequest(String ProviceID) {
        this.ProviceID = ProviceID;
    }
}
