/*
 * Shows a paged list of hotel orders for the user id from getUserInfo(), requested with
 * GetOrderType 3, with pull-to-refresh and scroll-to-load-more. initView wires the RecyclerView,
 * the adapter and both listeners, and each listener sets the shared page counter before calling
 * initData. initData posts one JSON request for the current page. Back on the main thread it
 * either appends the parsed orders to the list the adapter was built with, or tells the adapter
 * that loading ended or failed. A refresh resets page to 1 and empties the list, and a failed
 * load-more steps page back so the next attempt asks for the same page again.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdOrderFragment extends MyBaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sm)
    SmartRefreshLayout sm;

    @BindView(R.id.iv_qx)
    ImageView iv_qx;
    private HotelOrderAdapter adapter;
    /**
     * 1-based number of the page to request. Load-more raises it before a request, refresh resets
     * it to 1, and a failed response lowers it again when it is above 1.
     */
    private int page=1;

    /**
     * Data handed to the adapter at construction; rows are appended here on success and cleared on
     * refresh, each change followed by notifyDataSetChanged.
     */
    private List<HotelOrderBean.MsgBean> list=new ArrayList<>();

    @Override
    protected void initView(View view) {
        setMaterialHeader(sm);
        // The refresh layout's own load-more is turned off, so paging is driven only by the
        // adapter's load-more listener registered below.
        sm.setEnableLoadmore(false);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HotelOrderAdapter(R.layout.item_hotelorder_layout, list,getActivity(),3);

        // Fires when the list nears its end; page is incremented before initData so the request
        // body already carries the next page number.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page+=1;
                initData();
            }
        },rv);
        rv.setAdapter(adapter);

        sm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page is reset and old rows are cleared before the request starts, so the
                // page-1 response is not appended after stale rows.
                page=1;
                list.clear();
                adapter.notifyDataSetChanged();
                initData();
                // Called right after starting the asynchronous request, so the refresh header
                // closes before the response arrives.
                sm.finishRefresh();
            }


        });
    }

    @Override
    protected void initData() {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject = new JSONObject();

        try {
            // The server receives page as a JSON number, while pageSize and GetOrderType are sent
            // as strings.
            jsonObject.put("flag", "gethotelorderList");
            jsonObject.put("page", page);
            jsonObject.put("pageSize", "20");
            jsonObject.put("appkey", Contant.APPKEY);
            jsonObject.put("GetOrderType", "3");
            jsonObject.put("i_memberId", getUserInfo().getUid());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());
        // Snapshot of the page this request is for, compared in onSuccess with the page field as
        // it stands when the response arrives.
        final int requestPage = page;
        RetrofitManager.createRetrofitApi().hotelCollection(requestBody)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody t) {
                        // A response for a page other than the current one is stale, e.g. after a refresh.
                        if (requestPage != page) {
                            return;
                        }
                        try {
                            // The body can be read only once, so the raw text is kept and parsed
                            // twice: by JSONObject for status and count, and by Gson for the
                            // orders.
                            String string = t.string();
                            JSONObject jsonObject = new JSONObject(string);

                            // getInt throws if either key is missing or not numeric. The catch
                            // below then prints the error and fails load-more.
                            int status = jsonObject.getInt("status");
                            int count = jsonObject.getInt("count");
                            // An empty first page hides the list and shows the placeholder image.
                            // On a later page a zero count ends load-more instead: for example,
                            // page 4 with count 0 calls loadMoreEnd and keeps the rows already
                            // shown.
                            if (count==0&&page==1){
                                rv.setVisibility(View.GONE);
                                iv_qx.setVisibility(View.VISIBLE);
                            }else {
                                iv_qx.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                                if(count==0){
                                    adapter.loadMoreEnd();
                                }else {

                                    // Only status 1 is treated as data. If Msg is absent, getMsg
                                    // returns null, addAll throws, and the catch below rolls the
                                    // page back.
                                    if(status==1){
                                        Gson gson=new Gson();
                                        HotelOrderBean orderBean = gson.fromJson(string, HotelOrderBean.class);
                                        List<HotelOrderBean.MsgBean> msg = orderBean.getMsg();
                                        list.addAll(msg);
                                        adapter.loadMoreComplete();
                                        adapter.notifyDataSetChanged();
                                    }else {
                                        // Undoes the increment made by load-more. For example, a
                                        // failed page 3 sets page back to 2, so the next load-more
                                        // asks for 3 again; page 1 is never lowered.
                                        if (page > 1) {
                                            page -= 1;
                                        }
                                        adapter.loadMoreFail();
                                    }
                                }



                            }




                        } catch (Exception e) {
                            // Any read or parse error is handled like a status other than 1: the
                            // page is rolled back and load-more is marked failed.
                            e.printStackTrace();
                            if (page > 1) {
                                page -= 1;
                            }
                            adapter.loadMoreFail();
                        }
                    }
                });

    }

    @Override
    protected int setView() {
        // The layout inflated for this fragment; it must contain views with the ids rv, sm and
        // iv_qx for the view bindings to succeed.
        return R.layout.fragment_hotel_thdorder;
    }
}
