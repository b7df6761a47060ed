/*
 * Shows the user's orders fetched with the myordernopay flag as a paged list with pull-to-refresh
 * and load-more, and lets each row be cancelled or opened for payment. initView wires an adapter
 * over ordeDataList and the two refresh listeners, then calls getData. getData posts the user id,
 * uflag and page, and on the main thread appends parsed rows. The shared page and requestSeq
 * fields decide which replies are kept. Adapter callbacks act on row positions in ordeDataList,
 * and a successful cancel through operationOrder triggers autoRefresh, which reloads from page 1.
 */
package com.example.administrator.myonetext.fragment;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.activity.OrderPayActivity;
import com.example.administrator.myonetext.adapter.PPaymoneyOrdeAdapter;
import com.example.administrator.myonetext.bean.PPaymoneyOrdeDataRes;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.myview.HeaderSmartRefreshLayout;
import com.example.administrator.myonetext.utils.ToastUtils;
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

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 待付款页面
 */

public class PPaymoneyOrderFragment extends MyBaseFragment implements PPaymoneyOrdeAdapter.OnClickFace, PPaymoneyOrdeAdapter.ShouHide {
    /**
     * These fields are assigned directly by PPaymoneyOrderFragment_ViewBinding in the same
     * package, so they cannot be private.
     */
    @BindView(R.id.orderlist)
    ListView orderlist;
    @BindView(R.id.orderRefreshLayout)
    HeaderSmartRefreshLayout refreshLayout;
    private PPaymoneyOrdeDataRes pPaymoneyOrdeDataRes;
    private PPaymoneyOrdeAdapter adapter;
    /**
     * Last page whose rows have been appended, reset to 1 by a refresh; it moves forward only when
     * a reply for that page succeeds.
     */
    private int page = 1;
    /**
     * Generation counter raised on each pull-to-refresh; getData captures it so replies from
     * before the refresh can be recognised.
     */
    private int requestSeq;
    /**
     * The adapter is given this same list, so each add or clear here must be followed by
     * notifyDataSetChanged.
     */
    private List<PPaymoneyOrdeDataRes.MsgBean> ordeDataList = new ArrayList<>();

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @Override
    protected int setView() {
        return R.layout.ppaymoney_order_onefragment;
    }

    @Override
    protected void initView(View view) {

        page = 1;
        ordeDataList.clear();
        adapter = new PPaymoneyOrdeAdapter(getActivity(), ordeDataList, this);
        orderlist.setAdapter(adapter);
        adapter.setShowHide(this);

        //下拉刷新和加载更多
        //设置 Header 为 暂时使用MaterialHeader.
        setMaterialHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the list and raising requestSeq means a load-more reply still in flight
                // is dropped rather than appended after the new page 1.
                ordeDataList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                requestSeq++;
                getData();
                // The spinner is finished at once, not when the reply arrives.
                refreshlayout.finishRefresh();
            }
        });

        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The following page is requested, but page only advances once its rows arrive.
                page++;
                getData();
                // Example: page goes from 1 to 2, getData captures requestPage 2 and sends page=2,
                // then page returns to 1. A status 1 reply sets page to 2. A second swipe before
                // that reply also asks for page 2, and whichever of the two replies lands later is
                // dropped because 2 <= page.
                page--;
                refreshlayout.finishLoadmore();
            }
        });

        getData();
    }

    @Override
    protected void initData() {

    }

    public void getData() {
        // Both values are captured at call time, because page and requestSeq can change before the
        // reply arrives.
        final int requestPage = page;
        final int seq = requestSeq;
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("flag", "myordernopay");
        maps.put("pid", getUserInfo().getUid());
        maps.put("type", "3");
        // Here page still equals requestPage, since load-more decrements it only after this call
        // returns.
        maps.put("page", "" + page);
        maps.put("pageSize", "6");
        maps.put("uflag", getUserInfo().getUflag());
        maps.put("appkey", "YOUR_APP_KEY");

        RetrofitManager.createRetrofitApi()
                .getOrderPeoduct(maps).compose(this.<ResponseBody>bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        // Replies sent before the last refresh, or for a page already added, are
                        // dropped.
                        if (seq != requestSeq || (requestPage > 1 && requestPage <= page)) {
                            responseBody.close();
                            return;
                        }
                        Gson gson = new Gson();
                        String s = "";
                        String json = "";
                        // If reading or parsing fails, s stays empty, so neither status branch
                        // runs and only the adapter is notified.
                        try {
                            json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            s = jsonObject.getString("Status");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if ("0".equals(s)) {
                            // Status 0 on a later page only means there are no more rows, so the
                            // empty view is shown for page 1 alone.
                            if (requestPage == 1) {
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                        } else if ("1".equals(s)) {
                            llEmpty.setVisibility(View.GONE);
                            pPaymoneyOrdeDataRes = gson.fromJson(json, PPaymoneyOrdeDataRes.class);
                            ordeDataList.addAll(pPaymoneyOrdeDataRes.getMsg());
                            // Because page advances only here, a failed or empty load-more leaves
                            // page unchanged, and the next swipe asks for the same page again.
                            page = requestPage;
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Holds the most recently shown confirm dialog so that its two buttons can dismiss it.
     */
    private AlertDialog alertDialog;

    @Override
    public void toLiftButton(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_cancle_ok, null);
        builder.setView(view);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_score = (TextView) view.findViewById(R.id.tv_score);
        // The prompt shows the order number of the tapped row, looked up by position in
        // ordeDataList.
        tv_score.setText("确定取消订单：" + ordeDataList.get(position).getOrderNumber() + "?");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != alertDialog) {
                    alertDialog.dismiss();
                }
                // The row's order id is looked up again with the same position at tap time and
                // passed as the second argument, which operationOrder sends as orderId.
                operationOrder("orderCancel", "" + ordeDataList.get(position).getOrderId());

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != alertDialog) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void toRightButton(int i) {
        Intent intent = new Intent(getActivity(), OrderPayActivity.class);
        // The price and id are converted to strings before going into the intent, while the order
        // number is passed as it is.
        intent.putExtra("ordernumber", ordeDataList.get(i).getOrderNumber());
        intent.putExtra("orderprice", ordeDataList.get(i).getOrderPirce() + "");
        intent.putExtra("oid", ordeDataList.get(i).getOrderId() + "");
        startActivity(intent);
    }


    /**
     * 按 flag 对订单执行操作（如取消订单），成功后刷新列表
     */
    private void operationOrder(String str, String ordernumber) {
        // str becomes the flag, so this one request can carry different order actions; the cancel
        // dialog passes orderCancel.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("flag", str);
        map.put("pid", getUserInfo().getUid());
        map.put("appkey", "YOUR_APP_KEY");
        map.put("orderId", ordernumber);
        map.put("uflag", getUserInfo().getUflag());

        RetrofitManager.createRetrofitApi()
                .operationOrder(map).compose(this.<ResponseBody>bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        String state = "";
                        String message = "";
                        try {
                            String json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            state = jsonObject.getString("state");
                            message = jsonObject.getString("message");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This reply is read through lowercase state and message keys, not Status.
                        // State 1 calls autoRefresh, which runs the refresh listener and reloads
                        // from page 1. Any other state, including a failed parse that leaves state
                        // empty, shows message, which may then be empty.
                        if ("0".equals(state)) {
                            ToastUtils.showToast(getActivity(), message);
                        } else if ("1".equals(state)) {
                            refreshLayout.autoRefresh();
                        } else {
                            ToastUtils.showToast(getActivity(), message);
                        }
                    }
                });
    }


    /**
     * 隐藏掉的订单
     */
    @Override
    public void show(int position, boolean isHide) {
        // ps is set to the opposite of isHide, so hiding stores false and showing stores true, and
        // the list is redrawn afterwards.
        if (isHide) {
            ordeDataList.get(position).setPs(false);
        } else {
            ordeDataList.get(position).setPs(true);
        }
        adapter.notifyDataSetChanged();
    }
}
