package com.example.administrator.myonetext.mine.request;

import android.content.Context;

import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.global.jiguang.Contant;

/**
 * Request for flag "getbankmsg": the settlement card of the current user (reply CardBean).
 */
public class CardRequest {

    private String flag = "getbankmsg";
    private String uid;
    private String appkey = Contant.APPKEY;

    public CardRequest(Context context) {
        this.uid = GouhuiUser.getInstance().getUserInfo(context).getUid();
    }
}
