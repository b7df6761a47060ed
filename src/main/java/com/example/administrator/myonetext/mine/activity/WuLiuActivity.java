/*
 * Displays a web page in a WebView, taking its address from the "url" intent extra and turning on
 * JavaScript and automatic image loading.
 */
package com.example.administrator.myonetext.mine.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;

public class WuLiuActivity extends BaseActivity {

    @Override
    protected void initToobar() {
        setToolbarTitle("查看物流","");
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the starting intent carried no "url" extra.
        String url = getIntent().getStringExtra("url");
        WebView webview = (WebView) findViewById(R.id.webview);
        //加载需要显示的网页
        webview.loadUrl(url);
        //设置Web视图
        WebSettings settings = webview.getSettings();
        //支持JavaScript
        settings.setJavaScriptEnabled(true);
        //多窗口的问题
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否阻塞加载网络图片  协议http or https
        settings.setBlockNetworkImage(false);
        //自动加载图片
        settings.setLoadsImagesAutomatically(true);
        //使页面自适应手机屏幕，自适应屏幕大小显示
        settings.setUseWideViewPort(true);
        // Together with the wide viewport, overview mode scales the page to the screen width.
        settings.setLoadWithOverviewMode(true);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wu_liu;
    }

    /**
     * Nothing is fetched here; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }
}
