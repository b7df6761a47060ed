/*
 * Shows HTML text in a WebView. The text comes first from the "xqjs" argument set by newInstance,
 * then from HtmlBean events on EventBus. initView registers for events, configures the WebView and
 * loads the argument HTML. onDestroyView tears the WebView down and unregisters, so events reach
 * the fragment only between those two calls.
 */
package com.example.administrator.myonetext.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.home.bean.HtmlBean;
import com.example.administrator.myonetext.utils.MyWebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntroduceFragment extends MyBaseFragment {


    private WebView webView;

    @Override
    protected int setView() {
        return R.layout.fragment_introduce_layout;
    }

    @Override
    protected void initView(View rootView) {
        EventBus.getDefault().register(this);

        webView = (WebView) rootView.findViewById(R.id.webview);
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(0);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new MyWebViewClient(webView));

        Bundle arguments = getArguments();
        // getArguments must be non-null, so the fragment has to be created through newInstance. A
        // null or empty "xqjs" leaves the WebView blank until an event arrives.
        if (!TextUtils.isEmpty(arguments.getString("xqjs"))) {
            //此处为通过参数传递过来的html
            String html = arguments.getString("xqjs") + "<br/>";
            // The null base URL means relative links in the markup have no base to resolve
            // against; a line break is appended after the content.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        }

    }

    /**
     * The event's value is loaded as HTML markup, not opened as an address. It runs on the main
     * thread because WebView calls must be made there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUrl(HtmlBean event) {
        String url = event.getUrlOne();
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
    }


    @Override
    protected void initData() {
    }


    public static IntroduceFragment newInstance(String data) {
        Bundle bundle = new Bundle();
        bundle.putString("xqjs", data);
        IntroduceFragment fragment = new IntroduceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // The page is blanked and the history cleared before the view is detached from its
            // parent and destroyed. Nulling the field lets the guard skip a second teardown.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
