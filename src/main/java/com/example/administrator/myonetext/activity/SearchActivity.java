/*
 * Shows search results for a keyword passed in the intent, as a list of shops and a list of
 * products, both paged and refreshable. initData(keyword, page) sends an OkHttp GET off the main
 * thread and forwards the body, or an error text, to a main-thread Handler. The handler appends
 * the parsed shops and products to the accumulating lists. It then calls initData() to rebind
 * fresh adapters and resize both lists. Pull-to-refresh clears the lists and reloads page 1, while
 * load-more requests the next page and appends it to what is shown.
 */
package com.example.administrator.myonetext.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.adapter.SearchAdapter;
import com.example.administrator.myonetext.adapter.SearchStoreAdapter;
import com.example.administrator.myonetext.bean.CpmsgBean;
import com.example.administrator.myonetext.bean.SearchSPBean;
import com.example.administrator.myonetext.bean.SjmsgBean;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.UrlContant;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.myview.MyListView;
import com.example.administrator.myonetext.utils.JSONUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.example.administrator.myonetext.utils.UIHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果界面，
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.morelist)
    MyListView morelist;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.storelist)
    MyListView storelist;

    private SearchSPBean searchSPBean;
    /**
     * The most recently parsed page of products; cpmsgDatas holds every page shown so far and
     * backs the product adapter.
     */
    private List<CpmsgBean> cpmsgData = new ArrayList<>();
    private List<CpmsgBean> cpmsgDatas = new ArrayList<>();
    /**
     * The same pair for shops: the last parsed page, and the accumulated list behind the store
     * adapter.
     */
    private List<SjmsgBean> sjmsgData = new ArrayList<>();
    private List<SjmsgBean> sjmsgDatas = new ArrayList<>();

    private SearchAdapter adapter;
    private SearchStoreAdapter searchstoreadapter;
    /**
     * Current page, starting at 1; load-more increments it and refresh resets it.
     */
    private int page = 1;
    private String keyword;

    @Override
    protected void initToobar() {
        setToolbarTitle("搜索结果", "返回");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        keyword = getIntent().getStringExtra("keyword");
        Log.d("cpmsg", "onCreate: ------->" + keyword);
        // Starts the first request with the initial page 1.
        initData(keyword, page);

        //商户信息
        storelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), StoreActivity.class);
                // Positions index the same list the store adapter shows, so the clicked row's bid
                // is sent, converted to a string.
                intent.putExtra("bid", "" + sjmsgDatas.get(position).getBid());
                startActivity(intent);
            }
        });


        morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), ProductActivity.class);
                // Products are looked up the same way, from cpmsgDatas.
                intent.putExtra("pid", "" + cpmsgDatas.get(position).getPid());
                startActivity(intent);
            }
        });

        initSmartRefresh();
    }

    @Override
    public void initData() {
        adapter = new SearchAdapter(this, cpmsgDatas);
        morelist.setAdapter(adapter);
        UIHelper.setListViewHeightBasedOnChildren(morelist);

        searchstoreadapter = new SearchStoreAdapter(this, sjmsgDatas);
        storelist.setAdapter(searchstoreadapter);
        UIHelper.setListViewHeightBasedOnChildren(storelist);
    }

    private void initSmartRefresh() {

        // 设置 Header 为 Material 样式
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(false).setColorSchemeColors(getResources().getColor(R.color.tomato_yellow)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over: page 1, and both lists are emptied and rebound at once, so
                // old rows disappear before the reply arrives.
                page = 1;
                cpmsgDatas.clear();
                sjmsgDatas.clear();
                initData();
                initData(keyword, page);
                // The spinner is closed after 2000 ms whether or not the request has finished.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page; its rows are appended, not swapped in.
                page = page + 1;
                initData(keyword, page);
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    /**
     * Message codes for the handler below; each must stay distinct.
     */
    private static final int SERVER_EXCEPTION = 6;
    private static final int NETWORK_ANOMALY = 7;
    private static final int INIT_SEARCH_DATE = 2;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_SEARCH_DATE:
                    String string = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        Log.e("string", "搜索商品onResponse:--------------------------> " + string);
                        // Lists are only filled when Status is "1", and sjmsg or cpmsg is skipped
                        // when it is an empty string; a reply with shops but an empty cpmsg adds
                        // shops only.
                        if (jsonObject.getString("Status").equals("1")) {


                            if (!jsonObject.getString("sjmsg").equals("")) {
                                String shops = jsonObject.getString("sjmsg");
                                sjmsgData = JSONUtils.GsonjsonToArrayList(shops, SjmsgBean.class);
                                sjmsgDatas.addAll(sjmsgData);
                            }
                            if (!jsonObject.getString("cpmsg").equals("")) {
                                String shops = jsonObject.getString("cpmsg");
                                cpmsgData = JSONUtils.GsonjsonToArrayList(shops, CpmsgBean.class);
                                cpmsgDatas.addAll(cpmsgData);
                            }
                        }
                        // Rebinds even when nothing was added.
                        initData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Both error codes just toast the text that the callback placed in msg.obj.
                case SERVER_EXCEPTION:// 请求失败
                    ToastUtils.showToast(getApplicationContext(), (String) msg.obj);
                    break;
                case NETWORK_ANOMALY:// 网络异常
                    ToastUtils.showToast(getApplicationContext(), (String) msg.obj);
                    break;
            }
        }
    };

    private void initData(String keyword, int page) {
        // 关键词编码后再拼入查询串
        String encodedKeyword = keyword;
        try {
            if (keyword != null) {
                encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The page number and a fixed page size of 6 go into the query string.
        String url = UrlContant.BASE_URL + "Product.ashx?flag=Search&keyword=" + encodedKeyword + "&page=" + page + "&pageSize=6";

        final OkHttpClient okHttpClient = new OkHttpClient();
        final Request.Builder builder = new Request.Builder().url(url);
        final Request request = builder.method("GET", null).build();
        final Call mcall = okHttpClient.newCall(request);
        // The callbacks run off the main thread, so results go to the handler instead of touching
        // views here.
        mcall.enqueue(new Callback() {
            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = new Message();
                    message.what = INIT_SEARCH_DATE;
                    // The body is read fully into a string here, which consumes it.
                    message.obj = response.body().string();
                    handler.sendMessage(message);
                } else {
                    // The unread body of an unsuccessful response is closed before the error is
                    // reported.
                    response.body().close();
                    Message message = handler.obtainMessage();
                    message.what = NETWORK_ANOMALY;
                    message.obj = "无网络";
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                Message message = handler.obtainMessage();
                message.what = SERVER_EXCEPTION;
                message.obj = getResources().getString(R.string.serverException);
                handler.sendMessage(message);
            }
        });
    }
}
