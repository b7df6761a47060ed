/*
 * Shows a detail screen built from intent extras: an HTML text ("js") shown as a plain-text
 * summary and, in full, inside a popup WebView, plus a paged list of stores and a banner of
 * pictures fetched for the id "aid". initView sets up the views, the popup and the adapter, and
 * initStoreData posts a JSON request whose reply is appended to the shared message list.
 * Pull-to-refresh resets the page and clears the list and banner URLs, while load-more advances
 * the page. The banner is built only from the first successful reply after a start or refresh.
 * Opening the popup dims the window and closing it restores full opacity.
 */
package com.example.administrator.myonetext.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.adapter.OneCyAdapter;
import com.example.administrator.myonetext.home.bean.YStoreBean;
import com.example.administrator.myonetext.utils.MyLoader;
import com.example.administrator.myonetext.utils.MyWebViewClient;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OnedetailActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_bc)
    ImageView ivBc;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private PopupWindow popupWindow;
    private WebView webView;
    /**
     * Raw HTML from the intent, used for the stripped summary and as the popup WebView content.
     */
    private String js;
    private String aid;
    /**
     * 1-based page number sent with each request; reset to 1 by refresh and advanced by load-more.
     */
    private int page = 1;
    /**
     * Banner image URLs, filled only while empty, so they keep the first reply's pictures until a
     * refresh clears them.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    private List<YStoreBean.PicsUrlBean> msg = new ArrayList<>();
    /**
     * Backing list handed to the adapter by reference: replies are appended here and become
     * visible after notifyDataSetChanged, and item clicks index into it.
     */
    private List<YStoreBean.MessageBean> message = new ArrayList<>();
    private OneCyAdapter adapter;
    private String name;
    @BindView(R.id.tv_stitle)
    TextView tvsTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onedetail;
    }

    @Override
    protected void initToobar() {

        setToolbarTitleGone();

    }

    @Override
    protected void initView() {
        // When the extras are absent these fields stay null; a null or empty js leaves the summary
        // block as the layout sets it.
        aid = getIntent().getStringExtra("aid");
        js = getIntent().getStringExtra("js");
        name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(js)) {
            llShow.setVisibility(View.VISIBLE);
            // Whitespace is removed before tags are stripped, including spaces inside the text.
            // For example, "<p>a b</p>&nbsp;" becomes "<p>ab</p>&nbsp;", then "ab&nbsp;", then
            // "ab".
            String regEx = "\\s*|\t|\r|\n";
            String htmlStr = js;
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(htmlStr);
            String noSpace = m.replaceAll(""); // 去除空白字符

            // Removes everything from "<" to the next ">", so "<b>x</b>" becomes "x".
            String regEx1 = "<[^>]*>";
            Pattern p1 = Pattern.compile(regEx1);
            Matcher m1 = p1.matcher(noSpace);
            String c = m1.replaceAll(""); // 去除HTML标签

            // Only the literal &nbsp; entity is removed; other entities such as &amp; stay in the
            // text.
            String ccc = c.replaceAll("&nbsp;", "");
            tvShow.setText(ccc);
        }
        rv.setLayoutManager(new LinearLayoutManager(context));
        tvsTitle.setText(name);

        LinearLayout ll = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.yxyp_popuwindow, null);
        // The popup fills the screen, and being focusable it takes key input while shown.
        popupWindow = new PopupWindow(ll, LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        RelativeLayout rl = (RelativeLayout) ll.findViewById(R.id.rl);
        ImageView iv_close = (ImageView) rl.findViewById(R.id.iv_close);
        webView = (WebView) rl.findViewById(R.id.webview);
        iv_close.setOnClickListener(v -> popupWindow.dismiss());
        WebSettings webSettings = webView.getSettings();

        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不阻止加载网络图片
        webSettings.setBlockNetworkImage(false);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //缓存模式如下：
        //LOAD_DEFAULT: 根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //网页自适应
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new MyWebViewClient(webView));
        // The same HTML goes into the WebView with no base URL, so relative links in it have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, js, "text/html", "utf-8", null);

        // Undoes the 0.4 dimming applied when the popup is opened.
        popupWindow.setOnDismissListener(new MyDissmissListener());
        adapter = new OneCyAdapter(R.layout.one_cy_store_layout, message, context);
        adapter.setOnItemClickListener(new MyItem());
        rv.setAdapter(adapter);
        // The list does not take part in nested scrolling and moves with its enclosing scrolling
        // layout.
        rv.setNestedScrollingEnabled(false);
        initSmartRefresh();
    }

    private class MyDissmissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(1f);
        }
    }

    @Override
    protected void initData() {

        initStoreData();

    }

    private void initSmartRefresh() {
        setMaterialHeader(srl);

        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Starts over from page 1, empties the visible list at once and clears the banner
                // URLs so the next successful reply rebuilds the banner.
                page = 1;
                message.clear();
                adapter.notifyDataSetChanged();
                list_path.clear();
                initStoreData();
                // The indicator closes after 2000 ms whether or not the request has finished.
                refreshlayout.finishRefresh(2000);
            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request, so after the first page a load-more asks
                // for "2".
                page++;
                initStoreData();
                refreshlayout.finishLoadmore(2000);
            }
        });
    }
    private void initStoreData() {
        // Every value is sent as a string, for example page 3 becomes "page":"3" with
        // "pageSize":"10".
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("flag", "show_business_aid");
            jsonObj.put("I_Aid", aid);
            jsonObj.put("page", page + "");
            jsonObj.put("pageSize", "10");
            jsonObj.put("appkey", "YOUR_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, jsonObj.toString());
        // The call runs on the io scheduler and its result arrives on the main thread;
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        RetrofitManager.createRetrofitApi().yyPin(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        String string = null;
                        try {
                            // The body can be read only once; if reading fails the method returns
                            // without touching the list.
                            string = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObj = null;
                            jsonObj = new JSONObject(string);
                            String status = jsonObj.getString("status");
                            // Only status "1" adds data; any other status falls through to a
                            // notify with the list unchanged.
                            if ("1".equals(status)) {
                                YStoreBean result = gson.fromJson(string, YStoreBean.class);
                                message.addAll(result.getMessage());
                                msg = result.getPicsUrl();
                                // Pictures are taken only when no URLs are held yet, i.e. from the
                                // first successful reply after start or refresh.
                                if (list_path.size() < 1) {
                                    for (int i = 0; i < msg.size(); i++) {
                                        String url = msg.get(i).getPicUrl();
                                        list_path.add(url);
                                    }
                                    initMyBanner(banner);
                                }

                            }
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    /**
     * Opens StoreActivity with the bid of the tapped row; the position matches because the adapter
     * displays this same message list.
     */
    private class MyItem implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(OnedetailActivity.this, StoreActivity.class);
            intent.putExtra("bid", message.get(position).getBid());
            startActivity(intent);
        }
    }

    @OnClick({R.id.tv_more, R.id.iv_bc, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
            case R.id.ll_more:
                // Both views open the popup below the title with no offset and dim the window
                // behind it.
                popupWindow.showAsDropDown(tvsTitle, 0, 0);
                setBackgroundAlpha(0.4f);
                break;
            case R.id.iv_bc:
                finish();
                break;
        }
    }

    private void initMyBanner(Banner banner) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Height is two thirds of the current width, dividing first: a width of 1000 gives 333 * 2
        // = 666.
        layoutParams.height = banner.getWidth() / 3 * 2;
        banner.setLayoutParams(layoutParams);
        //设置样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片网址或地址的集合
        banner.setImages(list_path);
        //设置轮播的动画效果,里面有很多种特殊的动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        banner.setDelayTime(SPUtils.getInstance().getInt("bannertime"));
        //设置是否为自动轮播，默认是“是”。
        banner.isAutoPlay(true);
//      设置指示器的位置，小点点，左中右。
        banner.setIndicatorGravity(6)
                //必须最后调用的方法，启动轮播图。
                .start();
    }


    @Override
    protected void onDestroy() {
        // The popup is dismissed before super.onDestroy so its window is not left showing over a
        // finishing activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        if (webView != null) {
            // The WebView is emptied, its history cleared and it is removed from its parent before
            // destroy(), which expects a view already out of the hierarchy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    public void setBackgroundAlpha(float f) {
        // Changes the alpha of the whole activity window: 1f is opaque, 0.4f dims; the cast
        // requires context to be an Activity.
        WindowManager.LayoutParams lp = ((Activity) context)
                .getWindow().getAttributes();
        lp.alpha = f; // 0.0-1.0
        ((Activity) context).getWindow().setAttributes(
                lp);
    }
}
