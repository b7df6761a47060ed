/*
 * Shows a caller-supplied HTML fragment as a full-screen dialog, with a close label that dismisses
 * it. The constructor only stores the HTML. onCreate sets the layout and window size, then runs
 * initView, initData and initListener in that order. initView finds the views and configures the
 * WebView. initData prefixes a style block and loads the result. initListener wires the close
 * label.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.utils.MyWebViewClient;

public class HelpRuleDialog extends Dialog {
    private String message;
    private WebView webView;
    private TextView tv_close;
    public HelpRuleDialog(@NonNull Activity context,String message) {
        super(context, R.style.DialogStyleBottom);
        this.message=message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_help_rule);
        //铺满整个窗口
        Window window = getWindow();
        // Full-screen layout has to be set after setContentView, since the window is sized here
        // rather than by the layout.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // initView must run before initData, because initData dereferences webView, which is
        // assigned only in initView.
        initView();
        initData();
        initListener();
    }

    private void initView() {
         webView= (WebView) findViewById(R.id.webView);
        tv_close = (TextView) findViewById(R.id.tv_close);
        WebSettings webSetting = webView.getSettings();
        //是否允许在WebView中打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically (true);
        //是否阻止加载网络图片，false 表示加载
        webSetting.setBlockNetworkImage(false);
        //WebView是否支持JS脚本。
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //WebView是否自动加载图片资源
        webSetting.setLoadsImagesAutomatically(true);
        //设置webview是否使用预览模式加载页面。
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setCacheMode(WebSettings.LOAD_NORMAL);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Page navigation inside the loaded HTML is handled by the project's own client, which is
        // given the same WebView.
        webView.setWebViewClient(new MyWebViewClient(webView));
    }

    /**
     * Returns null until onCreate has run, for example before the first show().
     */
    public WebView getView(){
        return webView;

    }

    private void initData() {
        // Every element gets 16px text, 30px line height and grey colour. For example, message
        // "<p>Rule</p>" becomes the style block followed by "<p>Rule</p>".
        String webData = "<style>* {font-size:16px;line-height:30px;color:#666666;}</style>"+message;

        // With a null base URL there is no page origin, so relative links in the message cannot
        // resolve against a server.
        webView.loadDataWithBaseURL(null, webData, "text/html", "utf-8", null);

    }

    private void initListener() {
        tv_close.setOnClickListener(view -> {dismiss();});
    }
}
