/*
 * Loads the HTML string passed to newInstance straight into a WebView with no base URL, and turns
 * on JavaScript, window opening and image loading. initView reads the "url" argument, so the
 * fragment must be made through newInstance.
 */
package com.example.administrator.myonetext.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.MyBaseFragment;

public class EnterpriseDynamicsFragment extends MyBaseFragment {
    @Override
    protected void initView(View view) {
        WebView webview = (WebView) view.findViewById(R.id.webview);
        // The "url" argument is treated as HTML markup, not as an address, and is decoded as
        // UTF-8.
        webview.loadDataWithBaseURL(null, getArguments().getString("url"), "text/html", "utf-8", null);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);  //设置js可以直行
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setBlockNetworkImage(false);// 不阻止加载网络图片
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        // Together with overview mode, lets the page lay out at its own width and then zoom out to
        // fit the view.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    @Override
    protected void initData() {

    }

    public static EnterpriseDynamicsFragment newInstance(String url) {

        Bundle args = new Bundle();
        args.putString("url", url);
        EnterpriseDynamicsFragment fragment = new EnterpriseDynamicsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setView() {
        return R.layout.enterprisedynamicsfragment;
    }
}
