package com.example.administrator.myonetext.mine.bean;

/**
 * The banksubname reply, a message[] of bname like the bankname reply.
 */
public class TwoBeanBean extends BankBean {
}
