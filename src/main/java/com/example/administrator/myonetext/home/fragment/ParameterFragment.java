/*
 * Shows an HTML fragment in a WebView. It loads first from the "ggcs" argument and is replaced by
 * the second HTML string of any HtmlBean event. The fragment listens on EventBus from initView
 * until onDestroyView, and there it also detaches and destroys the WebView.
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

/**
 * The product's parameters tab: shows HTML from the "ggcs" argument, and later from HtmlBean
 * events posted on EventBus. The counterpart of IntroduceFragment.
 */
public class ParameterFragment extends MyBaseFragment {

    /**
     * Set in initView and nulled in onDestroyView, so it is only valid while the view exists.
     */
    private WebView webView;

    @Override
    protected int setView() {
        return R.layout.fragment_introduce_layout;
    }

    @Override
    protected void initView(View rootView) {
        // Registration happens before the WebView is set up, so an event delivered right away
        // would find webView still null.
        EventBus.getDefault().register(this);

        webView = (WebView) rootView.findViewById(R.id.webview);
        final WebSettings settings = webView.getSettings();
        // JavaScript, single-column layout and overview mode let server HTML run scripts and fit
        // the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new MyWebViewClient(webView));

        // getArguments is non-null only when the fragment was built through newInstance, which is
        // the shown way to create it.
        String html = getArguments().getString("ggcs");
        if (!TextUtils.isEmpty(html)) {
            // A null base URL loads the markup with no origin to resolve relative links against.
            // An empty or missing argument leaves the page blank until an event arrives.
            webView.loadDataWithBaseURL(null, html + "<br/>", "text/html", "utf-8", null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUrl(HtmlBean event) {
        // Runs on the main thread because it touches the WebView. Each event replaces the whole
        // page, with no trailing break added here.
        webView.loadDataWithBaseURL(null, event.getUrlTwo(), "text/html", "utf-8", null);
    }

    @Override
    protected void initData() {
    }

    public static ParameterFragment newInstance(String data) {
        Bundle bundle = new Bundle();
        // Stores the HTML under the "ggcs" key that initView reads back.
        bundle.putString("ggcs", data);
        ParameterFragment fragment = new ParameterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
