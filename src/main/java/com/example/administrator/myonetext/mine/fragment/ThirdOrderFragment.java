/*
 * Shows a paged list of orders of request type "5", driven the same way as SecondOrderFragment.
 * initView wires the list, pull-to-refresh and load-more, then loads page 1. getData appends each
 * accepted reply's orders to ordeDataList, which BigOrderAdapter shows. page and loadGeneration
 * link every load path, since each restart at page 1 begins a new generation and replies from
 * older generations are dropped. The list reloads on pull-to-refresh, on each resume after a
 * pause, and on a RefreshEvent whose operation is "orderOK".
 */
package com.example.administrator.myonetext.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.mine.adapter.BigOrderAdapter;
import com.example.administrator.myonetext.mine.bean.FirstTypeOrderBean;
import com.example.administrator.myonetext.mine.event.RefreshEvent;
import com.example.administrator.myonetext.myview.HeaderSmartRefreshLayout;
import com.google.gson.Gson;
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
import org.json.JSONObject;

public class ThirdOrderFragment extends MyBaseFragment {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.orderRefreshLayout)
    HeaderSmartRefreshLayout refreshLayout;
    private int page = 1;//默认为1,分页加载更多
    private List<FirstTypeOrderBean.MsgBean> ordeDataList = new ArrayList<>();
    private BigOrderAdapter bigOrderAdapter;
    private FirstTypeOrderBean firstTypeOrderBean;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private boolean first = false;//暂停过后返回时自动刷新
    /**
     * Raised for each page-1 request. onSuccess compares its captured copy against this value to
     * reject replies from before a reset.
     */
    private int loadGeneration = 0;

    @Override
    protected void initData() {

    }

    @Override
    protected int setView() {
        return R.layout.fragment_125_layout;
    }

    @Override
    protected void initView(View view) {
        // Reset because the fragment's fields outlive a rebuilt view.
        page = 1;
        ordeDataList.clear();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reads ordeDataList in place, so every later change must go through this same
        // list object followed by a notify.
        bigOrderAdapter = new BigOrderAdapter(R.layout.item_bigorder_layout, ordeDataList, (BaseActivity) getActivity());
        rv.setAdapter(bigOrderAdapter);
        //设置下拉刷新
        setMaterialHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                ordeDataList.clear();
                bigOrderAdapter.notifyDataSetChanged();
                page = 1;
                getData();
                refreshlayout.finishRefresh();
            }
        });
        //设置加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Asks for the next page. No end-of-list check is made here, so an exhausted list
                // just gets an empty page appended.
                page++;//默认为1,分页加载更多
                getData();
                refreshlayout.finishLoadmore();
            }
        });
        getData();
    }

    private void getData() {
        // Example: load-more sends page 2 with generation 1. If a refresh then sends page 1 as
        // generation 2, the page-2 reply no longer matches and is dropped.
        if (page == 1) {
            loadGeneration++;
        }
        final int generation = loadGeneration;
        // Hidden before every request, and shown again only for an empty page 1.
        llEmpty.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("flag", "myorder");
        map.put("pid", getUserInfo().getUid());
        // Differs from SecondOrderFragment only in this type value.
        map.put("type", "5");
        map.put("page", page + "");//默认为1,分页加载更多
        map.put("pageSize", "6");
        map.put("uflag", getUserInfo().getUflag());
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().getOrderPeoduct(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(final ResponseBody responseBody) throws IOException {
                        // Closing the unread body releases the response without touching the list.
                        if (generation != loadGeneration) {
                            responseBody.close();
                            return;
                        }
                        Gson gson = new Gson();

                        String status = "";
                        String s = "";
                        String msg = "";
                        // A parse failure leaves status and msg empty, so neither branch below
                        // runs.
                        try {
                            s = responseBody.string();
                            JSONObject jsonObject = new JSONObject(s);
                            status = jsonObject.getString("Status");
                            msg = jsonObject.getString("Msg");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An empty Msg on page 1 shows the empty view. On later pages it falls
                        // through, and status "1" then appends nothing.
                        if ("[]".equals(msg) && page == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                        } else if ("1".equals(status)) {
                            llEmpty.setVisibility(View.GONE);
                            firstTypeOrderBean = gson.fromJson(s, FirstTypeOrderBean.class);
                            ordeDataList.addAll(firstTypeOrderBean.getMsg());
                        }
                        bigOrderAdapter.notifyDataSetChanged();
                    }
                });

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用的是eventbus传值
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //接收刷新订单事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(final RefreshEvent refreshEvent) {
        // Only the exact operation "orderOK" reloads. Other RefreshEvents are ignored here.
        if ("orderOK".equals(refreshEvent.getOperation())) {
            ordeDataList.clear();
            bigOrderAdapter.notifyDataSetChanged();
            page = 1;
            getData();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From now on each onResume calls autoRefresh, which reloads from page 1.
        first = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (first) {
            refreshLayout.autoRefresh();//自动刷新
        }
    }
}
