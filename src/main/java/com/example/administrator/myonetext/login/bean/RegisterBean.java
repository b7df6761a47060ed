package com.example.administrator.myonetext.login.bean;

import com.example.administrator.myonetext.global.StatusAndMsgBean;

/**
 * The Register reply, Status and Msg.
 */
public class RegisterBean extends StatusAndMsgBean {
}
