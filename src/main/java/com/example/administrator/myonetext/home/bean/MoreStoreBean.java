package com.example.administrator.myonetext.home.bean;

import com.example.administrator.myonetext.bean.OneDataRes;

/**
 * The typebusiness reply has the store shape of the indexbusiness reply (OneDataRes).
 */
public class MoreStoreBean extends OneDataRes {
}
