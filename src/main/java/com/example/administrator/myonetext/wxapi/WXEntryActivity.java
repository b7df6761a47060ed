/*
 * Receives the WeChat SDK's callbacks for a login request. The shared API object in MyApplication
 * parses the launching intent, from onCreate or onNewIntent, and calls onReq or onResp on this
 * activity, which finishes after either. Only an authorisation response with ERR_OK posts the
 * plain string event on the default EventBus; any other response shows a toast.
 */
package com.example.administrator.myonetext.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.administrator.myonetext.MyApplication;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's login callback. A granted authorisation posts "wxlogin", on which LoginActivity
 * finishes; anything else says that the login did not happen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the callback now being handled, rather than the intent
        // that first created the activity.
        setIntent(intent);
        MyApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both conditions must hold, so a non-auth response, even with ERR_OK, takes the toast
        // branch.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post("wxlogin");
        } else {
            ToastUtils.showToast(this, "微信登录失败");
        }
        // Finishing in both branches keeps this callback screen off the stack.
        finish();
    }
}
