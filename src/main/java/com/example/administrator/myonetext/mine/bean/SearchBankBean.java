package com.example.administrator.myonetext.mine.bean;

/**
 * The select_fhbank_msg reply, a message[] of bname like the bankname reply.
 */
public class SearchBankBean extends BankBean {
}
