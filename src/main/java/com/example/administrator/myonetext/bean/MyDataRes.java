package com.example.administrator.myonetext.bean;

import com.example.administrator.myonetext.mine.bean.HuiRedBean;

/**
 * The showmember.aspx reply, which HuiRedBean already holds in full.
 */
public class MyDataRes extends HuiRedBean {
}
