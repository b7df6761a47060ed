package com.example.administrator.myonetext.login.bean;

import com.example.administrator.myonetext.global.StatusAndMsgBean;

/**
 * The Register reply, status and msg.
 */
public class RegisterBean extends StatusAndMsgBean {
}
