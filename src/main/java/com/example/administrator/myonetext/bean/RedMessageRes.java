package com.example.administrator.myonetext.bean;

import com.example.administrator.myonetext.mine.bean.RedPacketDetailBean;

/**
 * The myintetrallist reply, which RedPacketDetailBean already holds.
 */
public class RedMessageRes extends RedPacketDetailBean {
}
