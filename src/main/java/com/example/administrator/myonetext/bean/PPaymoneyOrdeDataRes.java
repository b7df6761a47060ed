package com.example.administrator.myonetext.bean;

import com.example.administrator.myonetext.mine.bean.FirstTypeOrderBean;

/**
 * The myordernopay reply has the shape of the myorder reply, so this is FirstTypeOrderBean under
 * its older name; PPaymoneyOrdeDataRes.MsgBean and the nested types are the inherited ones.
 */
public class PPaymoneyOrdeDataRes extends FirstTypeOrderBean {
}
