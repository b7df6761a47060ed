/*
 * Receives the WeChat SDK's callbacks for a payment. MyApplication's shared API decodes each
 * intent, from onCreate or onNewIntent, and calls onReq or onResp here, and both finish the
 * activity. onResp never reads the response's error code: it posts an empty PayEvent and leaves
 * the outcome to whoever receives the event.
 */
package com.example.administrator.myonetext.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.administrator.myonetext.MyApplication;
import com.example.administrator.myonetext.shopcar.event.PayEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's pay callback. Whatever WeChat answers, OrderPayActivity gets a PayEvent and asks the
 * server for the order's payment status.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent() matches the callback just handled.
        setIntent(intent);
        MyApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new PayEvent());
        finish();
    }
}
