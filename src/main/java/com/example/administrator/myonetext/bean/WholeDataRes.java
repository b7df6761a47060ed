package com.example.administrator.myonetext.bean;

import com.example.administrator.myonetext.nearby.bean.AllTypeBean;

/**
 * The gettype reply (message[] of cId, cName, cPic), which AllTypeBean already holds.
 */
public class WholeDataRes extends AllTypeBean {
}
