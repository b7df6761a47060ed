package com.example.administrator.myonetext.home.bean;

import com.example.administrator.myonetext.home.hotelorder.bean.HotelCollectionBean;

/**
 * The indeshotel reply lists hotels in the item shape of the gethotelcollection reply, so
 * HotelBean.MsgBean is HotelCollectionBean.MsgBean.
 */
public class HotelBean extends HotelCollectionBean {
}
