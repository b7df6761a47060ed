package com.example.administrator.myonetext.home.search.bean;

import com.example.administrator.myonetext.bean.OneDataRes;

/**
 * One store of the Search reply's sjmsg array, in the store shape of OneDataRes.
 */
public class NSjmsgBean extends OneDataRes.MsgBean {
}
