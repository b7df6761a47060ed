/*
 * Fetches one backend article by name with the getnews flag and renders its HTML in a WebView; any
 * other status shows the returned message as a toast instead.
 */
package com.example.administrator.myonetext.activity;

import android.webkit.WebView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.StatusMessageBean;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

/**
 * 红包规则：后台文章（getnews，标题"红包规则"）显示在 WebView 里。
 */
public class ShuoMingActivity extends BaseActivity {
    private WebView web;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pra_layout;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("红包规则", "");
    }

    @Override
    protected void initView() {
        web = (WebView) findViewById(R.id.web);
    }

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "getnews");
        map.put("name", "红包规则");
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().getSystemMsg(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        StatusMessageBean bean = new Gson().fromJson(responseBody.string(), StatusMessageBean.class);
                        // Status is compared as the string "1". The same message field carries
                        // HTML on success and error text otherwise.
                        if ("1".equals(bean.getStatus())) {
                            // The charset goes inside the MIME type and the encoding is null, so
                            // WebView treats the data as plain text, not base64.
                            web.loadData(bean.getMessage(), "text/html; charset=UTF-8", null);
                        } else {
                            ToastUtils.showToast(ShuoMingActivity.this, bean.getMessage());
                        }
                    }
                });
    }
}
