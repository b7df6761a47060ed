package com.example.administrator.myonetext.global.jiguang;

/**
 * Key sent as "appkey" with every backend request.
 */
public class Contant {
    public static String APPKEY = "YOUR_APP_KEY";
}
