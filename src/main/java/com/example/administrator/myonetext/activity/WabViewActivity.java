/*
 * Opens the pdurl page in a TBS bridge web view with JavaScript and DOM storage on, keeping
 * in-page navigation inside this screen. The from extra decides both title and result. For
 * "OrderPay", the title is fixed and RESULT_OK is set up front. Otherwise each page's own title
 * replaces the toolbar title. Back walks the page history before leaving.
 */
package com.example.administrator.myonetext.activity;

import android.text.TextUtils;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.solribex.library.tbs.TbsBridgeWebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页界面：打开 extra "pdurl" 的页面（银行卡支付页、扫码得到的网页）。从 OrderPayActivity 打开时
 * （from = "OrderPay"）关闭后交回结果，由支付页去查询支付状态。
 */
public class WabViewActivity extends BaseActivity {
    @BindView(R.id.wb)
    TbsBridgeWebView wb;
    private String from;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wab_view;
    }

    @Override
    protected void initToobar() {
        from = getIntent().getStringExtra("from");
        setToolbarTitle("OrderPay".equals(from) ? "银行卡支付" : "", "");
    }

    @Override
    protected void initView() {
        if ("OrderPay".equals(from)) {
            // Set before any page loads, so the caller receives OK however the page is left.
            setResult(RESULT_OK);
        }
        WebSettings settings = wb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 页面内的跳转留在本界面
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this view.
                view.loadUrl(url);
                return true;
            }
        });
        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored so the toolbar keeps the last one shown.
                if (!"OrderPay".equals(from) && !TextUtils.isEmpty(title)) {
                    setToolbarTitle(title, "");
                }
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("pdurl");
        // A missing or empty url leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            wb.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through visited pages first and only leaves the screen when no history
        // remains.
        if (wb.canGoBack()) {
            wb.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
