/*
 * Shows one paged list of hotel orders, using the adapter in type 2 and sending "2" as
 * GetOrderType. initView wires pull-to-refresh and the adapter's load-more. Both set page and then
 * call initData, which posts a JSON body through RetrofitManager. On the main thread, the parsed
 * rows are appended to the same list the adapter was built over. page is the shared state: refresh
 * resets it to 1, load-more raises it, and a failed response on a later page steps it back so the
 * next attempt asks for the same page again.
 */
package com.example.administrator.myonetext.home.hotelorder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.jiguang.Contant;
import com.example.administrator.myonetext.home.hotelorder.bean.HotelOrderBean;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店订单------>已付款
 */
public class SecondOrderFragment extends MyBaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sm)
    SmartRefreshLayout sm;
    @BindView(R.id.iv_qx)
    ImageView iv_qx;
    /**
     * Starts at 1 and is sent as the request's "page".
     */
    private int page = 1;//页数
    /**
     * Passed to the adapter in initView, so rows added or cleared here are the rows the adapter
     * shows.
     */
    private List<HotelOrderBean.MsgBean> list = new ArrayList<>();
    private HotelOrderAdapter adapter;

    @Override
    protected int setView() {
        return R.layout.fragment_hotel_sedorder;
    }

    @Override
    protected void initView(View view) {
        setMaterialHeader(sm);
        // The layout's own load-more is turned off. Paging comes from the adapter's load-more
        // footer instead.
        sm.setEnableLoadmore(false);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HotelOrderAdapter(R.layout.item_hotelorder_layout, list, getActivity(), 2);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                initData();
            }
        }, rv);
        rv.setAdapter(adapter);
        // Clears the rows and resets the page before requesting. finishRefresh runs right after
        // the request is issued, not when the response comes back.
        sm.setOnRefreshListener(refreshLayout -> {
            page = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            initData();
            sm.finishRefresh();
        });
    }

    @Override
    protected void initData() {
        MediaType ms = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flag", "gethotelorderList");
            jsonObject.put("page", page);
            // pageSize is sent as a string while page is sent as a number.
            jsonObject.put("pageSize", "20");
            jsonObject.put("appkey", Contant.APPKEY);
            jsonObject.put("GetOrderType", "2");
            jsonObject.put("i_memberId", getUserInfo().getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(ms, jsonObject.toString());
        // The subscription is tied to the fragment's lifecycle. The request runs on an io thread
        // and the result is handled on the main thread.
        RetrofitManager.createRetrofitApi().hotelCollection(body).compose(this.<ResponseBody>bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String str = responseBody.string();
                            JSONObject job = new JSONObject(str);
                            int status = job.getInt("status");
                            // count is read before status. A missing field throws, which lands in
                            // the catch block below.
                            int count = job.getInt("count");
                            // For example, count 0 on page 1 hides the list and shows the iv_qx
                            // placeholder. No load-more state is touched in that case.
                            if (count == 0 && page == 1) {  //没有订单数据
                                rv.setVisibility(View.GONE);
                                iv_qx.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                iv_qx.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                            }
                            // For example, count 0 on page 3 calls loadMoreEnd, which stops the
                            // footer from asking for more.
                            if (count == 0) {  //没有更多数据
                                adapter.loadMoreEnd();
                                return;
                            }
                            // Rows are appended only when status is 1. Otherwise, or on a parse
                            // error, load-more is failed and the page is stepped back.
                            if (status == 1) {
                                // The same response text is parsed a second time, now into
                                // HotelOrderBean, to get the rows.
                                List<HotelOrderBean.MsgBean> msg = new Gson().fromJson(str, HotelOrderBean.class).getMsg();//解析数据
                                list.addAll(msg);
                                adapter.loadMoreComplete();
                                adapter.notifyDataSetChanged();
                            } else {
                                if (page > 1) page--;
                                adapter.loadMoreFail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (page > 1) page--;
                            adapter.loadMoreFail();
                        }

                    }
                });


    }


}
