package com.example.administrator.myonetext.home.bean;

/**
 * The show_shop reply, in the shape of the show_shop_hot reply (HotStoreBean).
 */
public class YYPinBean extends HotStoreBean {
}
