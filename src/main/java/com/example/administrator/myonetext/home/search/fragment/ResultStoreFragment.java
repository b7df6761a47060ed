/*
 * Shows store search results for a keyword in a vertical list with pull-to-refresh and load-more
 * paging. initView reads the keyword from the "store" argument and requests page 1; the adapter is
 * built only when the first successful response arrives, so later code checks it for null. Each
 * response appends stores to sjmsgDatas, the list the adapter reads. Refresh and a keyword posted
 * through EventBus clear the list and restart from page 1, load-more requests the next page, and
 * tapping a store opens StoreActivity with its bid.
 */
package com.example.administrator.myonetext.home.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.home.search.adapter.ResultStoreAdapter;
import com.example.administrator.myonetext.home.search.bean.NSjmsgBean;
import com.example.administrator.myonetext.utils.JSONUtils;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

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

public class ResultStoreFragment extends MyBaseFragment {

    /**
     * Stays null until the first response with stores; from then on the same instance is reused.
     */
    private ResultStoreAdapter resultStoreAdapter;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared with the adapter once it exists; cleared and appended to, never replaced.
     */
    private List<NSjmsgBean> sjmsgDatas = new ArrayList<>();
    /**
     * Next page to request, reset to 1 on refresh or a new keyword.
     */
    int page = 1;
    String type;

    @Override
    protected int setView() {
        return R.layout.resultstore_layout;
    }

    /**
     * Nothing happens here; the adapter is created in the response handler instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        type = getArguments().getString("store");
        // Unlike ResultProductFragment, the first request starts here rather than in onCreate; its
        // success handler uses rv to attach the adapter.
        ProductData(type, page);

        // Registered here and unregistered in onDestroyView, like ResultProductFragment.
        EventBus.getDefault().register(this);

        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // If earlier results already built the adapter it is attached here; otherwise the response
        // handler attaches it.
        if (resultStoreAdapter != null) {
            rv.setAdapter(resultStoreAdapter);
        }
        initSmartRefresh();

    }

    /**
     * Stores the keyword under "store", which initView reads back.
     */
    public static ResultStoreFragment newInstance(String args) {
        Bundle bundle = new Bundle();
        bundle.putString("store", args);
        ResultStoreFragment fragment = new ResultStoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initSmartRefresh() {
        setMaterialHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                sjmsgDatas.clear();
                // The adapter may not exist yet if no response has arrived; the cleared list is
                // still what it reads once created.
                if (resultStoreAdapter != null) {
                    resultStoreAdapter.notifyDataSetChanged();
                }
                ProductData(type, page);
                // Closes the header after 2000 ms regardless of the request.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Advances before requesting, so the first load-more asks for page 2.
                page++;
                ProductData(type, page);
                refreshlayout.finishLoadmore(2000);
            }
        });


    }

    /**
     * Runs on the main thread for any String posted on the default EventBus, replacing the keyword
     * and starting over from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProduct(String text) {
        type = text;
        page = 1;
        sjmsgDatas.clear();
        if (resultStoreAdapter != null) {
            resultStoreAdapter.notifyDataSetChanged();
        }
        ProductData(type, page);

    }


    /**
     * Same request as in ResultProductFragment: flag "Search", keyword, page and pageSize "12" to
     * productList, run on io and delivered on the main thread within the fragment lifecycle.
     */
    private void ProductData(String name, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "Search");
        map.put("keyword", name);
        map.put("page", page);
        map.put("pageSize", "12");
        RetrofitManager
                .createRetrofitApi()
                .productList(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody res) {
                        // Any exception while reading or parsing the response is caught here and
                        // only its stack trace is printed.
                        try {
                            String data = res.string();
                            Gson gson = new Gson();
                            if (data != null) {
                                JSONObject object = new JSONObject(data);
                                // Stores are read from sjmsg only when Status is "1".
                                if (object.getString("Status").equals("1")) {
                                    String sjmsg = object.getString("sjmsg");
                                    // When the sjmsg value contains the text "sjmsg": " the
                                    // handler returns without adding stores.
                                    if (sjmsg.indexOf("\"sjmsg\": \"") > -1) {
                                        return;
                                    } else {
                                        ArrayList<NSjmsgBean> list = JSONUtils.GsonjsonToArrayList(sjmsg, NSjmsgBean.class);
                                        sjmsgDatas.addAll(list);
                                        // The first batch creates the adapter over sjmsgDatas and
                                        // attaches it; later batches only notify it, since it
                                        // already reads the same list.
                                        if (resultStoreAdapter == null) {
                                            resultStoreAdapter = new ResultStoreAdapter(R.layout.home_rv_item_store, getActivity(), sjmsgDatas);
                                            resultStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                    // Clicks for which RegulsrUtils.isFastClick()
                                                    // returns false are ignored.
                                                    if (!RegulsrUtils.isFastClick()) {
                                                        return;
                                                    }
                                                    Intent intent = new Intent();
                                                    intent.setClass(getActivity(), StoreActivity.class);
                                                    // The bid is sent as a String extra.
                                                    intent.putExtra("bid", sjmsgDatas.get(position).getBid() + "");
                                                    startActivity(intent);
                                                }
                                            });
                                            rv.setAdapter(resultStoreAdapter);
                                        } else {
                                            resultStoreAdapter.notifyDataSetChanged();
                                        }


                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
