/*
 * Keeps navigation inside one WebView by loading each requested URL itself. After each page
 * finishes, it runs a script that caps every img at the page width with proportional height.
 * JavaScript is enabled in the constructor so that this script can run.
 */
package com.example.administrator.myonetext.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links in the same WebView and fits the page's images to its width.
 */
public class MyWebViewClient extends WebViewClient {
    private final WebView webView;

    public MyWebViewClient(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true marks the load as handled here.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].style.maxWidth='100%';imgs[i].style.height='auto';}})()");
    }
}
