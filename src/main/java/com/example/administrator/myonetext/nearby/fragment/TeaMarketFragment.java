/*
 * Lists nearby stores page by page, with pull-to-refresh, load-more and an empty view. The
 * location (address, wdpt, jdpt) is read from SPUtils in initData and replaced by any
 * LALMessageEvent from EventBus. Refresh and events reset pagei and storData before initstorData
 * fetches and appends. The request matches SpecialtyFragment's except that its "type" value is
 * "cjy".
 */
package com.example.administrator.myonetext.nearby.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.LALMessageEvent;
import com.example.administrator.myonetext.bean.NearbyStoreDataRes;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TeaMarketFragment extends MyBaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_all)
    LinearLayout ll_all;

    /**
     * Sent as "page". It starts at 1, is reset to 1 on refresh or a location event, and grows by
     * one per load-more. For example, one load-more after a refresh asks for page 2 of size 12.
     */
    private int pagei = 1;
    /**
     * Location values sent with each request. They start from preferences and are replaced by
     * LALMessageEvent.
     */
    private String wdpt;
    private String jdpt;
    private String address;
    private NearbyStoreDataRes nearbyStoreDataRes;
    private FoodAndProductHeadAdapter foodAndProductHeadAdapter;
    /**
     * The adapter's list, also indexed by click positions. Each clear is paired with
     * notifyDataSetChanged.
     */
    private List<NearbyStoreDataRes.MsgBean> storData = new ArrayList<>();

    @Override
    protected int setView() {
        return R.layout.onnearbyfragment;
    }

    @Override
    protected void initView(View view) {
        // EventBus.register throws if this subscriber is already registered, so the check lets
        // initView run again without failing. onDestroyView unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this); //订阅事件
        }

        initSmartRefresh(view);
    }

    @Override
    protected void initData() {
        // The initial location is read from preferences under these keys.
        wdpt = SPUtils.getInstance().getString("wdpt");
        jdpt = SPUtils.getInstance().getString("jdpt");
        address = SPUtils.getInstance().getString("address");

        // The adapter receives storData directly. Fetches mutate that list and then notify the
        // adapter.
        foodAndProductHeadAdapter = new FoodAndProductHeadAdapter(R.layout.item_stor_new, storData, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(manager);
        rv.setAdapter(foodAndProductHeadAdapter);

        foodAndProductHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                //商家信息
                Intent intent = new Intent();
                intent.setClass(getActivity(), StoreActivity.class);
                // Position i indexes storData. The store id is sent as a String extra named "bid".
                intent.putExtra("bid", "" + storData.get(i).getBid());
                startActivity(intent);
            }
        });

        initstorData();
    }

    private void initSmartRefresh(View view) {
        setMaterialHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh refetches only when address, wdpt and jdpt are all non-empty. Otherwise
                // the header just closes.
                boolean b = noEmpty(address, wdpt, jdpt);
                if (!b) {
                    // The header closes after 2000 ms, independent of when the request finishes.
                    refreshlayout.finishRefresh(2000);
                } else {
                    if (b) {
                        // Resetting to page 1 and clearing first makes the reload replace the rows
                        // instead of appending to them.
                        pagei = 1;
                        storData.clear();
                        foodAndProductHeadAdapter.notifyDataSetChanged();
                        initstorData();
                    }
                    refreshlayout.finishRefresh(2000);
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the next page and appends it. An empty later page adds no rows.
                pagei++;
                initstorData();
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    /**
     * Returns false as soon as any of the three values is null or "".
     */
    private boolean noEmpty(String address, String wdpt, String jdpt) {
        if (TextUtils.isEmpty(address)) {
            return false;
        } else if (TextUtils.isEmpty(wdpt)) {
            return false;
        } else if (TextUtils.isEmpty(jdpt)) {
            return false;
        }
        return true;
    }

    /**
     * Runs on the main thread since it changes views. It shows the list again, resets to page 1
     * and clears rows. It refetches only for a non-null event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LALMessageEvent lalMessageEvent) {
        ll_all.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        pagei = 1;
        storData.clear();
        foodAndProductHeadAdapter.notifyDataSetChanged();
        if (null != lalMessageEvent) {
            wdpt = lalMessageEvent.getWdpt();
            jdpt = lalMessageEvent.getJdpt();
            address = lalMessageEvent.getAddress();
            initstorData();
        }

    }

    /**
     * 商家
     */
    private void initstorData() {
        // Query with page from pagei, fixed pageSize 12, and the current location in cname, wdpt
        // and jdpt.
        Map<String, Object> storemap = new HashMap<>();
        storemap.put("flag", "mapbusinessnew");
        storemap.put("page", pagei);
        storemap.put("pageSize", "12");
        storemap.put("cname", address);
        storemap.put("type", "cjy");
        storemap.put("wdpt", wdpt);
        storemap.put("jdpt", jdpt);
        storemap.put("keyword", "");
        // The network call runs on io with results on the main thread, and bindToLifecycle ties
        // the subscription to the fragment lifecycle.
        RetrofitManager.createRetrofitApi()
                .businessData(storemap)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody nearbyRes) {
                        Gson gson = new Gson();
                        try {
                            // The body text is read once, checked with JSONObject, then mapped
                            // with Gson.
                            String string = nearbyRes.string();
                            if (string != null) {
                                JSONObject jsonObject = new JSONObject(string);
                                int status = jsonObject.getInt("Status");
                                // An array Msg comes back from getString as its JSON text, so no
                                // results reads as "[]".
                                String msg = jsonObject.getString("Msg");
                                if (status == 1) {
                                    // The empty view is used only for an empty first load. Once
                                    // rows exist, an empty page goes to the else branch and adds
                                    // nothing.
                                    if (storData.size() < 1 && "[]".equals(msg)) {
                                        ll_all.setVisibility(View.VISIBLE);
                                        refreshLayout.setVisibility(View.GONE);
                                    } else {
                                        nearbyStoreDataRes = gson.fromJson(string, NearbyStoreDataRes.class);
                                        storData.addAll(nearbyStoreDataRes.getMsg());
                                        foodAndProductHeadAdapter.notifyDataSetChanged();
                                    }

                                } else if (status == 0) {
                                    // Status 0 switches to the empty view only when no rows are
                                    // loaded.
                                    if (storData.size() < 1) {
                                        ll_all.setVisibility(View.VISIBLE);
                                        refreshLayout.setVisibility(View.GONE);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            // Errors are only logged, so the view keeps its last state.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the guarded register in initView.
        EventBus.getDefault().unregister(this);//注销事件
    }

}
