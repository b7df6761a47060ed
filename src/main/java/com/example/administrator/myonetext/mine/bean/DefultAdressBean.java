package com.example.administrator.myonetext.mine.bean;

import com.example.administrator.myonetext.global.StatusMessageBean;

/**
 * The deladdress reply, status and message.
 */
public class DefultAdressBean extends StatusMessageBean {
}
