package com.example.administrator.myonetext.global;

/**
 * Backend address. Not final: LoginActivity switches it between the test and the live server.
 * The start value comes from the system property "app.base.url" (the test server when unset), so
 * a run or a test can point the app at a backend on this machine.
 */
public class UrlContant {
    public static String BASE_URL = System.getProperty("app.base.url", "http://app.test.shop.example/api/app/");
}
