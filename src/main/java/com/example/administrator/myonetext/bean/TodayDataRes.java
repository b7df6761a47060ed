package com.example.administrator.myonetext.bean;

import com.example.administrator.myonetext.home.bean.TodayDataBean;

/**
 * The indexProSale reply, in the shape of the moreProSale reply (TodayDataBean).
 */
public class TodayDataRes extends TodayDataBean {
}
