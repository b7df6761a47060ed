package com.example.administrator.myonetext.mine.request;

/**
 * Body type of Api.getKqShi, which nothing calls.
 */
public class KqRequest {
}
