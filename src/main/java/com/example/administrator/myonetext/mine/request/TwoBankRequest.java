package com.example.administrator.myonetext.mine.request;

/**
 * Body type of Api.twoBank, which nothing calls.
 */
public class TwoBankRequest {
}
