package com.example.administrator.myonetext.home.bean;

import com.example.administrator.myonetext.nearby.bean.AllTypeBean;

/**
 * The gettypetwo reply (message[] of cId, cName, cPic), shaped as AllTypeBean.
 */
public class HotelTypeBean extends AllTypeBean {
}
