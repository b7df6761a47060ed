/*
 * Shows the signed-in user's orders of type "6" as a paged list that can be pulled to refresh and
 * loaded further at the bottom. Refreshes, load-more and EventBus refresh events all go through
 * getData, which requests the current page and appends the parsed orders to the list behind the
 * adapter. A generation counter, bumped whenever page 1 is requested again, lets replies from an
 * earlier cycle be discarded. The fragment is registered on EventBus from onCreate to onDestroy.
 */
package com.example.administrator.myonetext.mine.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.OrderCancleDataRes;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.mine.adapter.BigOrderAdapter;
import com.example.administrator.myonetext.mine.bean.FirstTypeOrderBean;
import com.example.administrator.myonetext.mine.event.RefreshEvent;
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

public class FourthOrderFragment extends MyBaseFragment {

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.orderRefreshLayout)
    SmartRefreshLayout refreshLayout;
    BigOrderAdapter bigOrderAdapter;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private FirstTypeOrderBean firstTypeOrderBean;
    /**
     * One-based number of the page most recently requested; refresh resets it to 1 and load-more
     * adds 1 before requesting.
     */
    private int page = 1;
    /**
     * Increases once per page-1 request, so every page fetched after one refresh shares that
     * refresh's value.
     */
    private int loadGeneration = 0;
    private List<FirstTypeOrderBean.MsgBean> ordeDataList = new ArrayList<>();
    private OrderCancleDataRes orderCancleDataRes;
    private AlertDialog alertDialog;
    private String phone;

    @Override
    protected int setView() {
        return R.layout.fragment_125_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        // Resets paging before the first request so that it always starts at page 1 with an empty
        // list.
        page = 1;
        ordeDataList.clear();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        bigOrderAdapter = new BigOrderAdapter(R.layout.item_bigorder_layout, ordeDataList, (BaseActivity) getActivity());
        rv.setAdapter(bigOrderAdapter);
        setMaterialHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ordeDataList.clear();
                bigOrderAdapter.notifyDataSetChanged();
                page = 1;
                getData();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Page advances before the request, so the first load-more after a refresh asks
                // for page 2.
                page++;
                getData();
                refreshLayout.finishLoadmore();
            }
        });
        getData();
    }

    @Override
    protected void initData() {
    }

    private void getData() {
        // Only a page-1 request starts a new generation, so later pages still match the cycle they
        // extend.
        if (page == 1) {
            loadGeneration++;
        }
        // Captured per request; for example, page 1 gets 1, a load-more keeps 1, then a refresh
        // makes it 2, so a late page-2 reply tagged 1 is dropped.
        final int generation = loadGeneration;
        llEmpty.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("flag", "myorder");
        map.put("pid", getUserInfo().getUid());
        map.put("type", "6");
        map.put("page", "" + page);
        map.put("pageSize", "6");
        map.put("uflag", getUserInfo().getUflag());
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager
                .createRetrofitApi()
                .getOrderPeoduct(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        if (body != null) {
                            if (generation != loadGeneration) {
                                // The stale body is closed because its content is never read.
                                body.close();
                                return;
                            }
                            Gson gson = new Gson();
                            String MReturn = "";
                            String body1 = "";
                            String msg = "";
                            // If the body or its JSON can't be read, Status and Msg stay empty,
                            // neither branch below runs, and the list is left unchanged.
                            try {
                                body1 = body.string();
                                JSONObject jsonObject = new JSONObject(body1);
                                MReturn = jsonObject.getString("Status");
                                msg = jsonObject.getString("Msg");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // An empty Msg array shows the empty view only on page 1; on a later
                            // page it just means no more orders.
                            if ("[]".equals(msg) && page == 1) {
                                llEmpty.setVisibility(View.VISIBLE);
                            } else if ("1".equals(MReturn)) {
                                firstTypeOrderBean = gson.fromJson(body1, FirstTypeOrderBean.class);
                                // Appends rather than replaces, which is why a refresh clears the
                                // list before requesting page 1.
                                ordeDataList.addAll(firstTypeOrderBean.getMsg());
                            }
                            bigOrderAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent refreshEvent) {
        // Only refund and order-complete operations trigger a reload; it restarts from page 1 just
        // like a pull-to-refresh.
        if ("refund".equals(refreshEvent.getOperation()) || "orderOK".equals(refreshEvent.getOperation())) {
            ordeDataList.clear();
            bigOrderAdapter.notifyDataSetChanged();
            page = 1;
            getData();
            refreshLayout.finishRefresh();
        }
    }
}
