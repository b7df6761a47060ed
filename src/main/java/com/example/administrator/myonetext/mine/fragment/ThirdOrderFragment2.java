/*
 * Shows a paged list of orders from the server in a RecyclerView with pull-to-refresh and
 * load-more. initView resets the page and the list, attaches the adapter built over ordeDataList
 * and asks for page 1. Refresh clears the list and restarts at page 1, while load-more advances
 * page before fetching. getData sends the query off the main thread and handles the reply on it,
 * appending parsed items or showing the empty view. loadGeneration ties each reply to the page-1
 * load it belongs to, so replies from before a refresh are dropped.
 */
package com.example.administrator.myonetext.mine.fragment;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.OrderCancleDataRes;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.mine.adapter.BigOrderAdapter2;
import com.example.administrator.myonetext.mine.bean.SecondTypeOrderBean;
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

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ThirdOrderFragment2 extends MyBaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.orderRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    BigOrderAdapter2 bigOrderAdapter2;

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private AlertDialog alertDialog;
    private OrderCancleDataRes orderCancleDataRes;
    private String phone;

    private int page = 1;
    /**
     * Bumped only when a page-1 request starts; each request captures it, and its reply is
     * discarded if it has changed since. Example: a page-2 load-more captures 1, then the user
     * refreshes and the value becomes 2, so the late page-2 reply (1 != 2) is closed unread
     * instead of being appended to the cleared list.
     */
    private int loadGeneration = 0;

    /**
     * Rows shown by the adapter, which receives this list at construction; the code only clears it
     * or appends to it, then calls notifyDataSetChanged.
     */
    private List<SecondTypeOrderBean.MsgBean> ordeDataList = new ArrayList<SecondTypeOrderBean.MsgBean>();

    @Override
    protected void initData() {

    }

    @Override
    protected int setView() {
        return R.layout.fragment_125_layout;
    }

    private SecondTypeOrderBean secondTypeOrderBean;

    @Override
    protected void initView(View view) {


        // Starting at page 1 makes the first getData bump loadGeneration, so replies to any
        // request made before this point are ignored.
        page = 1;

        ordeDataList.clear();


        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        bigOrderAdapter2 = new BigOrderAdapter2(R.layout.item_bigorder_layout, ordeDataList,getActivity());
        rv.setAdapter(bigOrderAdapter2);

        setMaterialHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying before the request empties the screen at once; page must
                // be 1 before getData runs so the generation is bumped.
                ordeDataList.clear();
                bigOrderAdapter2.notifyDataSetChanged();
                page = 1;
                getData();
                // The spinner stops right away, not when the reply arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before getData so the request asks for the next page; rows already
                // loaded stay and the new ones are appended.
                page++;
                getData();
                refreshlayout.finishLoadmore();
            }
        });

        getData();
    }

    private void getData() {
        if (page == 1) {
            loadGeneration++;
        }
        final int generation = loadGeneration;
        HashMap<String, String> params = new HashMap<>();
        params.put("flag", "myorder_two");
        params.put("pid", getUserInfo().getUid());
        params.put("type", "5");
        params.put("page", page + "");
        params.put("pageSize", "6");
        params.put("uflag", getUserInfo().getUflag());
        params.put("appkey", "YOUR_APP_KEY");

        // bindToLifecycle from the base fragment ties the subscription to the fragment's
        // lifecycle; the call runs on the IO scheduler and onSuccess runs on the main thread,
        // where the views are touched.
        RetrofitManager.createRetrofitApi()
                .getOrderPeoduct(params)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody obj) {
                        if (obj != null) {
                            // A reply from before the latest page-1 load is closed without reading
                            // its body.
                            if (generation != loadGeneration) {
                                obj.close();
                                return;
                            }
                            // If reading or parsing throws, the trace is printed and state stays
                            // empty, so neither branch below runs and only the final notify
                            // happens.
                            String data = "";

                            Gson gson = new Gson();
                            String state = "";
                            try {
                                data = obj.string();
                                JSONObject jsonObject = new JSONObject(data);
                                state = jsonObject.getString("Status");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if ("0".equals(state)) {//暂无更多数据
                                // Only an empty first page shows the empty view; on later pages
                                // the rows already loaded stay visible.
                                if (page == 1) {
                                    llEmpty.setVisibility(View.VISIBLE);
                                    bigOrderAdapter2.notifyDataSetChanged();
                                }
                            } else if ("1".equals(state)) {
                                llEmpty.setVisibility(View.GONE);
                                // The whole body is parsed again with Gson, and its msg items are
                                // appended after the existing rows.
                                secondTypeOrderBean = gson.fromJson(data, SecondTypeOrderBean.class);
                                ordeDataList.addAll(secondTypeOrderBean.getMsg());
                            }
                            bigOrderAdapter2.notifyDataSetChanged();
                        }
                    }
                });

    }
}
