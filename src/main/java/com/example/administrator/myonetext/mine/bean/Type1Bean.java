package com.example.administrator.myonetext.mine.bean;

import com.example.administrator.myonetext.nearby.bean.AllTypeBean;

/**
 * The gettype reply (message[] of cId, cName, cPic), which AllTypeBean already holds.
 */
public class Type1Bean extends AllTypeBean {
}
