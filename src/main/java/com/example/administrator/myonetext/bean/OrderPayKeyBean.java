package com.example.administrator.myonetext.bean;

import com.example.administrator.myonetext.global.StatusMessageBean;

/**
 * The getsignalipay reply: status, and the signed order string in message.
 */
public class OrderPayKeyBean extends StatusMessageBean {
}
