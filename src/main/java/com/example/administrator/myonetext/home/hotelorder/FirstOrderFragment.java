/*
 * Shows the logged-in member's hotel orders as a paged list fetched as JSON, and lets the user
 * cancel an order from a confirmation dialog. initView wires load-more, which raises page and
 * calls initData, and pull-to-refresh, which resets page to 1 and clears the list before calling
 * initData. initData appends each successful page to the shared list behind the adapter, or shows
 * an empty-state image when the first page is empty. A confirmed cancel posts a form request, and
 * when it succeeds autoRefresh runs the refresh path again from page 1.
 */
package com.example.administrator.myonetext.home.hotelorder;

import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.jiguang.Contant;
import com.example.administrator.myonetext.home.hotelorder.bean.HotelOrderBean;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstOrderFragment extends MyBaseFragment {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sm)
    SmartRefreshLayout sm;
    private HotelOrderAdapter adapter;
    /**
     * One-based page number sent with each list request; it is raised before a load-more fetch and
     * stepped back on failure, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Shared list behind the adapter: responses append to it, refresh clears it, and click
     * positions index straight into it.
     */
    private List<HotelOrderBean.MsgBean> list = new ArrayList<>();
    @BindView(R.id.iv_qx)
    ImageView iv_qx;
    @Override
    protected int setView() {
        return R.layout.fragment_hotel_firstorder;
    }

    @Override
    protected void initView(View view) {
        setMaterialHeader(sm);
        // The refresh layout's own load-more is off; paging comes from the adapter's load-more
        // listener bound to rv below.
        sm.setEnableLoadmore(false);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the same list instance that responses append to and refresh clears.
        adapter = new HotelOrderAdapter(R.layout.item_hotelorder_layout, list, getActivity(), 1);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before fetching: after page 1 the next request sends page 2, and a failed
                // response sets it back to 1.
                page++;
                initData();
            }
        }, rv);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Any child click in a row opens the cancel dialog with that row's id and number,
                // using the adapter position as the index into list.
                orderCancel(list.get(i).getOrderId(),list.get(i).getOrderNo());
            }
        });
        rv.setAdapter(adapter);
        sm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before fetching so the page 1 response fills an empty list; notifying now
                // clears the shown rows while the request runs.
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                initData();
                sm.finishRefresh();
            }
        });

    }


    @Override
    protected void initData() {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flag", "gethotelorderList");
            jsonObject.put("page", page);
            jsonObject.put("pageSize", "20");
            jsonObject.put("appkey", Contant.APPKEY);
            jsonObject.put("GetOrderType", "1");
            jsonObject.put("i_memberId", getUserInfo().getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());
        // The subscription is tied to the fragment's lifecycle; the network call runs on the io
        // scheduler and the result is handled on the main thread, where views may be touched.
        RetrofitManager.createRetrofitApi().hotelCollection(requestBody)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            // The body can be read only once, so the string is kept and reused
                            // below for the Gson parse.
                            String string = responseBody.string();
                            JSONObject jsonObject1 = new JSONObject(string);
                            int status = jsonObject1.getInt("status");
                            // A missing status or count key throws, and the catch below treats
                            // that as a failed page.
                            int count = jsonObject1.getInt("count");
                            // No rows on page 1 means there are no orders at all: the list is
                            // hidden and the empty-state image shown, with no change to the
                            // adapter's load-more state.
                            if (count == 0 && page == 1) {
                               rv.setVisibility(View.GONE);
                               iv_qx.setVisibility(View.VISIBLE);
                                return;
                            }else {
                                iv_qx.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                                // No rows on a later page means every row is loaded; loadMoreEnd
                                // marks the end of the data, and page keeps the empty page's
                                // number.
                                if (count == 0) {
                                    adapter.loadMoreEnd();
                                    return;
                                }
                                // Rows are appended only when status is 1. Otherwise, or on a parse
                                // error, load-more is failed and the page is stepped back.
                                if (status == 1) {
                                    Gson gson = new Gson();
                                    HotelOrderBean hotelOrderBean = gson.fromJson(string, HotelOrderBean.class);
                                    List<HotelOrderBean.MsgBean> msg = hotelOrderBean.getMsg();
                                    // Rows are appended in arrival order with no duplicate check,
                                    // so the list stays right only while page is in step with what
                                    // was loaded.
                                    list.addAll(msg);
                                    adapter.loadMoreComplete();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Stepped back only above 1 so page never drops below 1: a
                                    // failed page 3 leaves 2, and the next load-more asks for 3
                                    // again.
                                    if (page > 1) page--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (page > 1) page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }
    /**
     * orderNo is only shown in the prompt and orderId is what gets sent; only tv_ok starts the
     * cancel request, and both buttons close the dialog.
     */
    private void orderCancel(final String orderId, String orderNo){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LinearLayout alertView = (LinearLayout) View.inflate(getActivity(), R.layout.dialog_cancle_ok,null);
        TextView tv_ok=alertView.findViewById(R.id.tv_ok);
        TextView tv_cancel=alertView.findViewById(R.id.tv_cancel);
        TextView tv_score=alertView.findViewById(R.id.tv_score);
        tv_score.setText("确定取消订单："+orderNo+"?");
        builder.setView(alertView);
        final AlertDialog alertDialog=builder.create();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operationOrder(orderId);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
    /**
     * Sends the cancel as form fields, not a JSON body; pid and uflag both come from the stored
     * user info.
     */
    private void operationOrder(String orderId) {
        HashMap<String,String> stringMap=new HashMap<>();
        stringMap.put("flag","orderCancel");
        stringMap.put("pid",getUserInfo().getUid());
        stringMap.put("appkey",Contant.APPKEY);
        stringMap.put("orderId",orderId);
        stringMap.put("uflag",getUserInfo().getUflag());
        RetrofitManager.createRetrofitApi().operationOrder(stringMap)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) throws IOException {
                try {
                    String string = responseBody.string();
                    JSONObject jsonObject = new JSONObject(string);
                    String state = jsonObject.getString("state");
                    String message=jsonObject.getString("message");
                    // The server message is toasted whatever the state; only state "1" refreshes,
                    // which reloads the list from page 1.
                    ToastUtils.showToast(getActivity(),message);
                    if("1".equals(state)){
                        sm.autoRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

    }

}
