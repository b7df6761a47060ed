package com.example.administrator.myonetext.home.bean;

import com.example.administrator.myonetext.bean.BannerDataRes;

/**
 * The fjhuodong reply, which BannerDataRes holds.
 */
public class HotelBackgroundBean extends BannerDataRes {
}
