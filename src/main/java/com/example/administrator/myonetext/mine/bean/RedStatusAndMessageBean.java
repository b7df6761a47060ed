package com.example.administrator.myonetext.mine.bean;

import com.example.administrator.myonetext.global.StatusMessageBean;

/**
 * The myintetrallist reply when it has no list: status and message.
 */
public class RedStatusAndMessageBean extends StatusMessageBean {
}
