/*
 * Shows a paged, searchable product list that the user can open item by item, plus a share button.
 * Start-up first requests the screen settings (hdgz and the share url, title and content). Only a
 * successful settings reply triggers the first product page, so the adapter receives hdgz when it
 * is built. First load, load-more and keyword search all share one product request and coordinate
 * through page, keywords, msg and searchSeq: a search resets the page and the list and bumps
 * searchSeq so that replies to earlier requests are dropped. A dlno taken from an incoming link is
 * passed along when a product is opened.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.HomeActivity;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.adapter.HelpProAdapter;
import com.example.administrator.myonetext.home.bean.HelpProBean;
import com.example.administrator.myonetext.utils.ShareUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ScrollingActivity extends BaseActivity {

    /**
     * 1-based page of product results. Load-more raises it, a search resets it, and a failed
     * load-more steps it back.
     */
    private int page = 1;
    private ImageView ivBc, ivShare;
    /**
     * Search text sent with every product request; it stays empty until the user submits a search.
     */
    private String keywords = "";
    private EditText edit_search;
    private RecyclerView recyclerView;
    private HelpProAdapter helpProAdapter;
    /**
     * Backing list handed to the adapter. Pages are appended to it and item clicks index into it,
     * so it must remain the same list object the adapter holds.
     */
    private List<HelpProBean.MsgBean> msg = new ArrayList<>();
    private HelpProBean payMsgBean;
    /**
     * dlno comes from an incoming link. The other four come from the settings reply and stay null
     * until that reply succeeds.
     */
    private String dlno, hdgz, fxUrl, fxTitle, fxContent;
    private String from = "";
    private SmartRefreshLayout sm;
    private int y_ll;
    /**
     * Counts searches. Each product request records this value when it is sent, and its reply is
     * dropped if a newer search has started since then.
     */
    private int searchSeq;


    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    /**
     * Runs when the existing activity is reopened. It refreshes dlno from the new link and takes a
     * non-empty "from" extra, but does not reload the list.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getDlon(intent.getData());
        if (!TextUtils.isEmpty(intent.getStringExtra("from"))) {
            from = intent.getStringExtra("from");
        }
    }

    @Override
    protected void initView() {
        ivBc = findViewById(R.id.iv_bc);
        sm = findViewById(R.id.sm);
        ivShare = findViewById(R.id.iv_share);
        recyclerView = findViewById(R.id.rv);
        edit_search = findViewById(R.id.edit_search);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The back icon opens HomeActivity and closes this screen instead of returning to the
        // previous one.
        ivBc.setOnClickListener(view -> {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        });
        ivShare.setOnClickListener(view -> {
            ShareUtil.share(this, fxUrl, fxTitle, fxContent);
        });

        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query. Returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ScrollingActivity.this);
                    keywords = edit_search.getText().toString();
                    page = 1;
                    // Bumping the sequence makes any reply still in flight for the old keywords or
                    // page be thrown away in onSuccess.
                    searchSeq++;
                    // Old results are dropped before the request, and the list view is
                    // notified right away.
                    msg.clear();
                    if (helpProAdapter != null) {
                        helpProAdapter.notifyDataSetChanged();
                    }
                    getOrderMsgHelpPay();
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The settings request is asynchronous and its reply arrives on the main thread after this
        // method returns. So dlno is parsed before any adapter, and therefore any clickable item,
        // exists.
        Uri intent = getIntent().getData();
        getyqhyhdzt();
        getDlon(intent);
    }

    /**
     * Only a link whose path is exactly /helppayzt sets dlno. A null URI, an empty path or any
     * other path leaves the previous value in place.
     */
    private void getDlon(Uri data) {
        if (data != null) {
            String path = data.getPath();
            if (!TextUtils.isEmpty(path)) {
                if ("/helppayzt".equals(path)) {
                    dlno = data.getQueryParameter("dlno");
                }
            }
        }
    }

    private void getOrderMsgHelpPay() {

        Map<String, Object> map = new HashMap<>();
        // Captured before sending so the reply can be matched to the search that was current at
        // that moment. Load-more calls capture the same value, so paging within one search is
        // accepted.
        final int seq = searchSeq;
        map.put("flag", "getyqhyztpros");
        map.put("pcid", "0");
        map.put("page", page);
        // pageSize is sent as the text "8" while page is an int; the map accepts any object.
        map.put("pageSize", "8");
        map.put("showwz", "2");
        map.put("keywords", keywords);
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().productList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // Example: a search for "a" sends seq 1, and the user then searches for
                        // "b" (searchSeq 2). When the "a" reply arrives, 1 != 2, so its body is
                        // closed and nothing is appended.
                        if (seq != searchSeq) {
                            responseBody.close();
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            String json = responseBody.string();
                            JSONObject object = new JSONObject(json);
                            // Only Status "1" appends items. Any other status just ends load-more
                            // if the adapter exists and leaves the list unchanged.
                            if ("1".equals(object.getString("Status"))) {
                                payMsgBean = gson.fromJson(json, HelpProBean.class);
                                msg.addAll(payMsgBean.getMsg());
                                // The adapter and its listeners are created on the first
                                // successful reply only. Later replies reuse it, because msg is
                                // the same list it displays.
                                if (helpProAdapter == null) {
                                    // hdgz is passed with whatever value it holds at this moment,
                                    // which is the settings value when the first load came from
                                    // that reply.
                                    helpProAdapter = new HelpProAdapter(R.layout.item_simple, msg, ScrollingActivity.this, hdgz);
                                    helpProAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            Intent intent = new Intent(ScrollingActivity.this, ProductActivity.class);
                                            // Position indexes msg directly, and dlno is read at
                                            // click time, so a link received later through
                                            // onNewIntent applies to later clicks.
                                            intent.putExtra("pid", msg.get(position).getPid());
                                            intent.putExtra("dlno", dlno);
                                            startActivity(intent);
                                        }
                                    });
                                    helpProAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                        @Override
                                        public void onLoadMoreRequested() {
                                            // The page advances before the request is sent. If
                                            // handling the reply throws, the catch block steps
                                            // page back, so the next load-more asks for the same
                                            // page again.
                                            page++;
                                            getOrderMsgHelpPay();
                                        }
                                    }, recyclerView);
                                    recyclerView.setAdapter(helpProAdapter);
                                }

                                // A non-empty page keeps load-more active. An empty page, for
                                // example page 4 returning 0 items, calls loadMoreEnd so that no
                                // further page is requested.
                                if (payMsgBean.getMsg().size() > 0) {
                                    helpProAdapter.loadMoreComplete();
                                    helpProAdapter.notifyDataSetChanged();
                                } else {
                                    helpProAdapter.loadMoreEnd();
                                    helpProAdapter.notifyDataSetChanged();
                                }
                            } else if (helpProAdapter != null) {
                                // Status "0" is an empty page: the list has ended.
                                helpProAdapter.loadMoreEnd();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Only load-more failures roll back. For example, page 3 failing
                            // becomes 2 again and the adapter shows its failed state. A failure on
                            // page 1, or before the adapter exists, changes nothing.
                            if (helpProAdapter != null && page > 1) {
                                page--;
                                helpProAdapter.loadMoreFail();
                            }
                        }
                    }
                });

    }

    /**
     * Requests this screen's settings, keyed by the current user's uid or by 0 with no user. On
     * Status "1" it stores hdgz and the share fields, then starts the first product load. On any
     * other status or an exception, the list stays empty until a search is made.
     */
    private void getyqhyhdzt() {
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "getyqhyhdzt");
        if (hasUserInfo()) {
            map.put("pid", getUserInfo().getUid());
        } else {
            map.put("pid", 0);
        }
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().productList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            JSONObject object = new JSONObject(json);
                            if ("1".equals(object.getString("Status"))) {
                                hdgz = object.getString("hdgz");
                                fxUrl = object.getString("fxUrl");
                                fxTitle = object.getString("fxTitle");
                                fxContent = object.getString("fxContent");
                                getOrderMsgHelpPay();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the back icon: it opens HomeActivity, finishes this
        // screen and reports the key as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(ScrollingActivity.this, HomeActivity.class));
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Layout resource id this screen returns to its base class.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scrolling;
    }
}
