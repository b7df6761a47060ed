/*
 * Lists stores near the device's last location, page by page. initData loads page 1.
 * Pull-to-refresh resets page and stores before loading again, and load-more raises page. Each
 * successful reply appends its stores, which the inline adapter draws as name plus distance.
 * Tapping a row opens StoreActivity with that store's bid, and the three-dot icon starts a
 * refresh.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.example.administrator.myonetext.MyApplication;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.NearbyStoreDataRes;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * More stores near the last known location, nearest first, twelve a page; a row opens the store.
 */
public class NearbyMoreActivity extends BaseActivity {

    @BindView(R.id.morelist)
    ListView morelist;
    @BindView(R.id.re_clickBack)
    TextView reClickBack;
    @BindView(R.id.threespot)
    ImageView threespot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page sent with the next request; starts at 1.
     */
    private int page = 1;
    /**
     * Every page loaded so far, in arrival order; the adapter and row clicks both read it by
     * position.
     */
    private List<NearbyStoreDataRes.MsgBean> stores = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby_more;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return stores.size();
            }

            @Override
            public Object getItem(int i) {
                return stores.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup parent) {
                // A recycled row is reused; a new one is inflated only when none is passed in.
                if (view == null) {
                    view = LayoutInflater.from(NearbyMoreActivity.this).inflate(R.layout.item_store_pro_type, parent, false);
                }
                NearbyStoreDataRes.MsgBean store = stores.get(i);
                ((TextView) view.findViewById(R.id.tv_name)).setText(store.getBname() + "  " + store.getBjuli());
                return view;
            }
        };
        morelist.setAdapter(adapter);
        morelist.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, StoreActivity.class);
            // The tapped row's bid tells StoreActivity which store to open.
            intent.putExtra("bid", stores.get(position).getBid());
            startActivity(intent);
        });
        setMaterialHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> {
            // The page is reset and the list cleared before the request, so the reply fills a
            // fresh list from page 1.
            page = 1;
            stores.clear();
            loadStores();
        });
        refreshLayout.setOnLoadmoreListener(layout -> {
            // The page is raised before the request is made.
            page++;
            loadStores();
        });
    }

    @Override
    protected void initData() {
        loadStores();
    }

    @OnClick({R.id.re_clickBack, R.id.threespot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_clickBack:
                finish();
                break;
            case R.id.threespot:
                // Runs the same listener as a pull, so it also resets to page 1.
                refreshLayout.autoRefresh();
                break;
        }
    }

    private void loadStores() {
        // Null before any location fix; then district, latitude and longitude are all sent as
        // empty strings.
        AMapLocation location = MyApplication.getApplication().getAMapLocation();
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "mapbusinessnew");
        map.put("page", page);
        // Twelve stores per page.
        map.put("pageSize", "12");
        map.put("cname", location == null ? "" : location.getDistrict());
        map.put("type", "0");
        // wdpt carries the latitude and jdpt the longitude, both as text.
        map.put("wdpt", location == null ? "" : String.valueOf(location.getLatitude()));
        map.put("jdpt", location == null ? "" : String.valueOf(location.getLongitude()));
        map.put("keyword", "");
        RetrofitManager.createRetrofitApi().businessData(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException, JSONException {
                        String string = body.string();
                        // Status is read as a number; only 1 appends stores, but the list is
                        // redrawn and the indicators stopped in every case.
                        if (new JSONObject(string).getInt("Status") == 1) {
                            stores.addAll(new Gson().fromJson(string, NearbyStoreDataRes.class).getMsg());
                        }
                        adapter.notifyDataSetChanged();
                        // Both indicators are finished, since one reply may answer either a
                        // refresh or a load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                });
    }
}
