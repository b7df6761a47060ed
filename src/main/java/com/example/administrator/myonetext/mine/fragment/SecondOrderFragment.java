/*
 * Shows a paged list of orders of request type "4" and keeps it current. initView sets up the
 * list, the pull-to-refresh handler and the load-more handler, then loads page 1. getData sends
 * the request and, on the main thread, appends the parsed orders to ordeDataList, which
 * BigOrderAdapter displays. page and loadGeneration are shared by every load path.
 * Pull-to-refresh, any RefreshEvent with a non-empty operation and the resume auto-refresh all
 * restart at page 1, and such a restart causes replies to earlier requests to be dropped.
 */
package com.example.administrator.myonetext.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class SecondOrderFragment extends MyBaseFragment {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.orderRefreshLayout)
    HeaderSmartRefreshLayout refreshLayout;
    /**
     * Sent with the next request. It is reset to 1 for a fresh list and raised by one per
     * load-more.
     */
    private int page = 1;//默认为1,分页加载更多
    /**
     * Shared with bigOrderAdapter, so it is only cleared and filled in place and never replaced.
     */
    private List<FirstTypeOrderBean.MsgBean> ordeDataList = new ArrayList<>();
    private BigOrderAdapter bigOrderAdapter;
    private FirstTypeOrderBean firstTypeOrderBean;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Set by onPause and never cleared, so every resume after the first pause refreshes, while the
     * initial resume does not.
     */
    private boolean first = false;//暂停过后返回时自动刷新
    /**
     * Counts fresh loads. A reply whose captured value no longer matches this counter is
     * discarded.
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
        //订单类型可以切换，每重新进入页面都要注意刷新
        page = 1;
        // Reset because the fields outlive a rebuilt view, and a new view must start from an empty
        // list at page 1.
        ordeDataList.clear();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The hosting activity is cast to BaseActivity, so this fragment must live in one.
        bigOrderAdapter = new BigOrderAdapter(R.layout.item_bigorder_layout, ordeDataList, (BaseActivity) getActivity());
        rv.setAdapter(bigOrderAdapter);
        //设置下拉刷新
        setMaterialHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Clearing and notifying first removes the old rows at once. The new page 1 is
                // appended when its reply arrives.
                ordeDataList.clear();
                bigOrderAdapter.notifyDataSetChanged();
                page = 1;
                getData();
                // Runs right after the request is sent, so the indicator stops without waiting for
                // the reply. finishLoadmore below does the same.
                refreshlayout.finishRefresh();
            }
        });
        //设置加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                page++;//默认为1,分页加载更多
                getData();
                refreshlayout.finishLoadmore();
            }
        });
        getData();
    }

    private void getData() {
        // Only a page-1 load starts a new generation, and load-more requests reuse the current
        // one. Example: page 1 goes out with generation 3, a pull-to-refresh then sends page 1
        // with generation 4, and the late generation-3 reply is closed unread.
        if (page == 1) {
            loadGeneration++;
        }
        final int generation = loadGeneration;
        //请求服务器通过type来判断返回哪种订单类型
        llEmpty.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("flag", "myorder");
        map.put("pid", getUserInfo().getUid());
        map.put("type", "4");
        // page goes out as decimal text. pageSize is fixed at 6.
        map.put("page", page + "");//默认为1,分页加载更多
        map.put("pageSize", "6");
        map.put("uflag", getUserInfo().getUflag());
        map.put("appkey", "YOUR_APP_KEY");
        // The call runs on an io thread, and its reply is delivered on the main thread, where
        // onSuccess updates views. bindToLifecycle ties the subscription to the fragment's
        // lifecycle.
        RetrofitManager.createRetrofitApi().getOrderPeoduct(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(final ResponseBody value) throws IOException {
                        // A reply from before the latest reset. Its body is closed unread and
                        // nothing is appended.
                        if (generation != loadGeneration) {
                            value.close();
                            return;
                        }
                        Gson gson = new Gson();

                        String status = "";
                        String s = "";
                        String msg = "";
                        // If the body is not JSON or lacks Status or Msg, the error is printed and
                        // status and msg stay empty. Neither branch then runs, and only a notify
                        // follows.
                        try {
                            s = value.string();
                            JSONObject jsonObject = new JSONObject(s);
                            status = jsonObject.getString("Status");
                            msg = jsonObject.getString("Msg");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Msg is read as text, so an empty list compares equal to "[]". The empty
                        // view, hidden before each request, shows only when page 1 is empty. An
                        // empty later page falls through to the status check.
                        if ("[]".equals(msg) && page == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                        } else if ("1".equals(status)) {
                            llEmpty.setVisibility(View.GONE);
                            // The whole body is parsed again with Gson, and its Msg list is
                            // appended after the rows already shown.
                            firstTypeOrderBean = gson.fromJson(s, FirstTypeOrderBean.class);
                            ordeDataList.addAll(firstTypeOrderBean.getMsg());
                        }
                        bigOrderAdapter.notifyDataSetChanged();
                    }
                });

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The EventBus registration spans onCreate to onDestroy, and the handler below relies on
        // the views and adapter set up by initView.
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
        // Any non-empty operation text forces a full reload from page 1.
        if (!TextUtils.isEmpty(refreshEvent.getOperation())) {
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
        first = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (first) {
            // Triggers the pull-to-refresh handler, which reloads page 1.
            refreshLayout.autoRefresh();//自动刷新
        }
    }
}
