package com.example.administrator.myonetext.bean;

import com.example.administrator.myonetext.home.bean.HbgBean;

/**
 * One product of the Search reply's cpmsg array, in the product shape of HbgBean.
 */
public class CpmsgBean extends HbgBean.MsgBean {
}
