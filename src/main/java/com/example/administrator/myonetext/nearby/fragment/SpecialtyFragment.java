/*
 * Shows a paged list of nearby stores in a RecyclerView, with pull-to-refresh, load-more and an
 * empty view. The location values (address, wdpt, jdpt) are first read from SPUtils in initData.
 * Any LALMessageEvent posted on EventBus later replaces them. Refresh and location events reset
 * pagei to 1 and clear storData before calling initstorData, while load-more bumps pagei and
 * appends. storData backs both the adapter and the click handler. ll_all replaces the list when
 * the first page comes back empty or with status 0.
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
import com.example.administrator.myonetext.bean.NearbyProductDataRes;
import com.example.administrator.myonetext.bean.NearbyStoreDataRes;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.home.adapter.FoodAndProductAdapter;
import com.example.administrator.myonetext.home.adapter.FoodAndProductHeadAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近特产
 */

public class SpecialtyFragment extends MyBaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_all)
    LinearLayout ll_all;

    /**
     * Sent as "page". It starts at 1, is reset to 1 by a refresh or a location event, and is
     * incremented by each load-more. So two load-mores after a refresh request page 3 with
     * pageSize 12.
     */
    private int pagei = 1;
    /**
     * Location strings sent with every store request. They come from the SPUtils keys "wdpt",
     * "jdpt" and "address", and are overwritten by each LALMessageEvent.
     */
    private String wdpt;
    private String jdpt;
    private String cityid;
    private String address;
    /**
     * Filled only by initProductData, as the product counterpart of storData.
     */
    private List<NearbyProductDataRes.MsgBean> productData = new ArrayList<>();
    /**
     * Backs foodAndProductHeadAdapter, and click positions index into it. Fetches append to it,
     * and every clear is followed by notifyDataSetChanged so the adapter and list stay in step.
     */
    private List<NearbyStoreDataRes.MsgBean> storData = new ArrayList<>();
    private NearbyProductDataRes nearbyProductDataRes;
    private NearbyStoreDataRes nearbyStoreDataRes;
    private FoodAndProductAdapter foodAndProductAdapter;
    private FoodAndProductHeadAdapter foodAndProductHeadAdapter;

    @Override
    protected int setView() {
        return R.layout.onnearbyfragment;
    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroyView, so location events reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this); //订阅事件

        initSmartRefresh(view);
    }

    @Override
    protected void initData() {
        // The starting location comes from preferences. A later LALMessageEvent overrides these
        // values.
        wdpt = SPUtils.getInstance().getString("wdpt");
        jdpt = SPUtils.getInstance().getString("jdpt");
        address = SPUtils.getInstance().getString("address");

        // The adapter is handed storData itself. Later code mutates that list and calls
        // notifyDataSetChanged instead of passing new data.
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
                // Position i indexes storData, the list the adapter shows. The id is converted to
                // a String by concatenation and sent under "bid".
                intent.putExtra("bid", "" + storData.get(i).getBid());
                startActivity(intent);
            }
        });

        // Loads page 1 using the location read from preferences.
        initstorData();
    }

    private void initSmartRefresh(View view) {
        setMaterialHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads only when all three location values are non-empty. Otherwise the
                // header just closes and the current rows stay.
                boolean b = noEmpty(address, wdpt, jdpt);
                if (!b) {
                    // finishRefresh(2000) closes the header after a 2000 ms delay and does not
                    // wait for the asynchronous request.
                    refreshlayout.finishRefresh(2000);
                } else {
                    if (b) {
                        // Paging is reset and the list emptied before the fetch, so page 1
                        // replaces the old rows instead of being appended to them.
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
                // Each pull asks for the next page. If that page is an empty array while rows
                // already exist, the append branch adds nothing and the list stays as it is.
                pagei++;
                initstorData();
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    /**
     * Returns true only when address, wdpt and jdpt are all non-empty. TextUtils.isEmpty treats
     * null and "" the same.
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
     * Delivered on the main thread because it touches views. A new location restores the list
     * view, resets to page 1, clears old rows and refetches. A null event leaves the list cleared
     * and sends no request.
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
        // Builds the store query. page comes from pagei, pageSize is fixed at 12, and cname, wdpt
        // and jdpt carry the current location.
        Map<String, Object> storemap = new HashMap<>();
        storemap.put("flag", "mapbusinessnew");
        storemap.put("page", pagei);
        storemap.put("pageSize", "12");
        storemap.put("cname", address);
        storemap.put("type", "1856");
        storemap.put("wdpt", wdpt);
        storemap.put("jdpt", jdpt);
        storemap.put("keyword", "");
        // The request runs on the io scheduler and results are handled on the main thread.
        // bindToLifecycle disposes the subscription along with the fragment lifecycle.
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
                            // The body is read once into text. That text is parsed twice: first by
                            // JSONObject for Status and Msg, then by Gson into NearbyStoreDataRes.
                            String string = nearbyRes.string();
                            if (string != null) {
                                JSONObject jsonObject = new JSONObject(string);
                                int status = jsonObject.getInt("Status");
                                // When Msg holds an array, getString returns its JSON text, so an
                                // empty result reads as "[]".
                                String msg = jsonObject.getString("Msg");
                                if (status == 1) {
                                    // The empty view appears only while nothing is shown. If page
                                    // 1 returns [], ll_all is swapped in. A later empty page falls
                                    // to the else branch and appends zero items.
                                    if (storData.size() < 1 && "[]".equals(msg)) {
                                        ll_all.setVisibility(View.VISIBLE);
                                        refreshLayout.setVisibility(View.GONE);
                                    } else {
                                        nearbyStoreDataRes = gson.fromJson(string, NearbyStoreDataRes.class);
                                        storData.addAll(nearbyStoreDataRes.getMsg());
                                        foodAndProductHeadAdapter.notifyDataSetChanged();
                                    }

                                } else if (status == 0) {
                                    if (storData.size() < 1) {
                                        ll_all.setVisibility(View.VISIBLE);
                                        refreshLayout.setVisibility(View.GONE);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            // Any read or parse failure is only logged, and the screen keeps its
                            // current state.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 产品
     */
    private void initProductData() {
        // Same request flow as initstorData but for products, keyed by cityid rather than a
        // location. It appends to productData and notifies foodAndProductAdapter.
        Map<String, Object> productmap = new HashMap<>();
        productmap.put("flag", "fjProduct");
        productmap.put("page", pagei);
        productmap.put("pcid", cityid);
        productmap.put("pageSize", "12");
        productmap.put("rsKey", "");
        productmap.put("type", "1856");
        RetrofitManager.createRetrofitApi()
                .productList(productmap)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) throws IOException {
                        Gson gson = new Gson();
                        try {
                            String string = response.string();
                            if (string != null) {
                                JSONObject jsonObject = new JSONObject(string);
                                int status = jsonObject.getInt("Status");
                                if (status == 1) {
                                    nearbyProductDataRes = gson.fromJson(string, NearbyProductDataRes.class);
                                    productData.addAll(nearbyProductDataRes.getMsg());
                                    foodAndProductAdapter.notifyDataSetChanged();
                                } else if (status == 0) {
                                    if (productData.size() < 1) {
                                        ll_all.setVisibility(View.VISIBLE);
                                        refreshLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (IOException e) {
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);//注销事件
    }

}
