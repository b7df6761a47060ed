/*
 * Shows a paged list of nearby stores matching the search filters passed in the intent, with
 * pull-to-refresh and load-more. initView reads the filters and two stored preference values, then
 * binds storData to the adapter; initData loads the first page. Each request sends every filter
 * plus the current page to businessData. On success it appends the parsed stores to storData, or
 * shows the empty view when nothing has been loaded yet. page and storData are shared by the
 * refresh, load-more and response handlers, all on the main thread, and a tapped row opens
 * StoreActivity with its bid.
 */
package com.example.administrator.myonetext.nearby.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.NearbyStoreDataRes;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.home.adapter.FoodAndProductHeadAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class NbSearchDataActivity extends BaseActivity {

    @BindView(R.id.iv_bc)
    ImageView ivBc;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Filter values kept for the whole screen and resent unchanged with every page request; an
     * extra missing from the intent leaves its field null.
     */
    private String keyword;
    private String address;
    private String type;
    private String wdpt;
    private String jdpt;
    private String fanwei;
    private String orderById;
    private String otherbyId;
    private FoodAndProductHeadAdapter foodAndProductHeadAdapter;
    /**
     * One-based page number: refresh resets it to 1, load-more raises it, and a failed load steps
     * it back.
     */
    private int page = 1;
    private NearbyStoreDataRes nearbyStoreDataRes;
    /**
     * The adapter is handed this same list object, so it must be changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<NearbyStoreDataRes.MsgBean> storData = new ArrayList<>();

    @BindView(R.id.ll_all)
    LinearLayout ll_all;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nb_search_data;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        initSmartRefresh();
        keyword = getIntent().getStringExtra("keyword");
        address = getIntent().getStringExtra("cname");
        type = getIntent().getStringExtra("type");
        fanwei = getIntent().getStringExtra("fanwei");
        orderById = getIntent().getStringExtra("orderby");
        otherbyId = getIntent().getStringExtra("otherby");
        // wdpt and jdpt come from stored preferences through SPUtils rather than from the intent.
        wdpt = (String) SPUtils.getInstance().getString("wdpt");
        jdpt = (String) SPUtils.getInstance().getString("jdpt");

        foodAndProductHeadAdapter = new FoodAndProductHeadAdapter(R.layout.item_stor_new, storData,context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(foodAndProductHeadAdapter);
        foodAndProductHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(context, StoreActivity.class);
                // The bid is sent as a string, and position indexes storData directly because that
                // is the adapter's own list.
                intent.putExtra("bid", storData.get(position).getBid() + "");
                startActivity(intent);
            }
        });
    }

    private void initSmartRefresh() {
        setMaterialHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // The list is cleared and redrawn before the request, so stale rows vanish at once
                // and the response refills the list from page 1.
                page = 1;
                storData.clear();
                foodAndProductHeadAdapter.notifyDataSetChanged();
                initstorData();
                // The indicator closes after a fixed 2000 ms, not when the response arrives;
                // load-more below does the same.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                // Load-more asks for the next page and appends its rows; if the load fails, the
                // step is undone.
                page++;
                initstorData();
                refreshLayout.finishLoadmore(2000);
            }
        });
    }

    @Override
    protected void initData() {
        // Loads page 1, and expects initView to have run first, because the request uses the
        // filter fields and the response handler uses the adapter.
        initstorData();
    }

    private void initstorData() {
        // A raw map lets the Integer page sit beside String values; pageSize is fixed at 12 rows.
        Map map1 = new HashMap<>();
        map1.put("flag", "mapbusinessnew");
        map1.put("page", page);
        map1.put("pageSize", "12");
        map1.put("cname", address);
        map1.put("type", type);
        map1.put("wdpt", wdpt);
        map1.put("jdpt", jdpt);
        map1.put("keyword", keyword);
        map1.put("fanwei", fanwei);
        map1.put("orderby", orderById);
        map1.put("otherby", otherbyId);
        RetrofitManager.createRetrofitApi()
                .businessData(map1)
                .compose(this.<ResponseBody>bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>(){
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            String str = responseBody.string();
                            if (str != null) {
                                JSONObject jsonObject = new JSONObject(str);
                                // getInt and getString throw if Status or Msg is missing, and the
                                // catch below then handles the failure.
                                int Status = jsonObject.getInt("Status");
                                String Msg = jsonObject.getString("Msg");

                                if (Status == 1) {
                                    // Msg is read as text, so an empty array comes back as "[]".
                                    // Only when no rows have been loaded does this show the empty
                                    // view; on a later page it falls through and appends nothing.
                                    if (storData.size() < 1 && "[]".equals(Msg)) {
                                        ll_all.setVisibility(View.VISIBLE);
                                        refreshLayout.setVisibility(View.GONE);
                                    } else {
                                        // The same string is parsed again with Gson into typed
                                        // rows, which are appended to the shared list.
                                        nearbyStoreDataRes = gson.fromJson(str, NearbyStoreDataRes.class);
                                        storData.addAll(nearbyStoreDataRes.getMsg());
                                        foodAndProductHeadAdapter.notifyDataSetChanged();

                                    }
                                } else if(Status == 0){
                                    // Status 0 shows the empty view only on the first load; if
                                    // rows are already listed, the screen is left as it is.
                                    if (storData.size() < 1) {
                                        ll_all.setVisibility(View.VISIBLE);
                                        refreshLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Read and parse failures are logged and the page counter steps back,
                            // so the next load-more asks for the failed page again.
                            e.printStackTrace();
                            if (page > 1) {
                                page--;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling still runs before the page number
                        // steps back.
                        super.onError(e);
                        // A failed request steps the page counter back as well.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    @OnClick({R.id.iv_bc})
    public void onViewClicked() {
        finish();
    }
}
