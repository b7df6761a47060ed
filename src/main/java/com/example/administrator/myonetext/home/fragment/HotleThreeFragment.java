/*
 * Shows the signed-in user's hotel collection as a paged list fetched with JSON POST requests, and
 * lets the user open a hotel's detail screen or send a collection request for one hotel. initView
 * wires pull-to-refresh, item taps and load-more onto a list and page counter that the adapter
 * shares. initData builds the request for the current page and appends the reply to that list. A
 * refresh resets page to 1 and clears the list before calling initData, while load-more raises
 * page first. hotelCollection posts to the same endpoint with another flag, then triggers
 * autoRefresh so the list reloads from page 1.
 */
package com.example.administrator.myonetext.home.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.MyApplication;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.jiguang.Contant;
import com.example.administrator.myonetext.home.activity.HotelDetailActivity;
import com.example.administrator.myonetext.home.adapter.ThreecAdapter;
import com.example.administrator.myonetext.home.hotelorder.bean.HotelCollectionBean;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HotleThreeFragment extends MyBaseFragment{

    @BindView(R.id.sm)
    SmartRefreshLayout sm;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The adapter holds this same list object, so every add or clear here must be followed by a
     * notify call before the RecyclerView shows it.
     */
    private List<HotelCollectionBean.MsgBean> list=new ArrayList<>();
    private ThreecAdapter adapter;
    /**
     * 1-based page number sent with each list request; load-more raises it and failed replies
     * lower it again.
     */
    private int page=1;
    /**
     * Empty strings until a location is known; initData refreshes them, and item taps forward them
     * to the detail screen.
     */
    private String province="",city="",district="";
    @BindView(R.id.iv_qx)
    ImageView iv_qx;

    @Override
    protected int setView() {
        return R.layout.fragment_three_collection;
    }

    @Override
    protected void initView(View rootView) {
        setMaterialHeader(sm);
        // Paging comes from the adapter's load-more listener on rv instead, so the refresh layout
        // only handles pull-to-refresh.
        sm.setEnableLoadmore(false);
        sm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reset comes before the request so the first page is appended to an empty
                // list; notifying first clears the old rows from the screen at once.
                page=1;
                list.clear();
                adapter.notifyDataSetChanged();
                initData();
                // The request runs asynchronously, so the spinner stops as soon as the request is
                // sent, before any reply arrives.
                sm.finishRefresh();
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ThreecAdapter(R.layout.item_threec_layout,list, getActivity());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a child view inside the row sends a collection request for that row's
                // bid instead of opening the detail screen.
                hotelCollection(list.get(position).getBid());
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // bmap must hold two numbers joined by a comma: "116.4,39.9" gives jd 116.4 and wd
                // 39.9. A value with no comma or a non-numeric part throws from the index or from
                // parseDouble.
                String [] ss=list.get(position).getBmap().split(",");
                Date date1=TimeUtils.getNowDate();
                // One day after now: 86400000 ms = 24 × 60 × 60 × 1000, turned into a formatted
                // string and parsed back into a Date.
                Date date2=TimeUtils.string2Date(TimeUtils.millis2String(TimeUtils.getNowMills()+86400000L));

                Intent in=new Intent(getActivity(), HotelDetailActivity.class);
                in.putExtra("id",list.get(position).getBid());
                in.putExtra("jd",Double.parseDouble(ss[0]));
                in.putExtra("wd",Double.parseDouble(ss[1]));
                in.putExtra("province",province);
                in.putExtra("city",city);
                in.putExtra("district",district);
                in.putExtra("data1",date1);
                in.putExtra("data2",date2);
                in.putExtra("allday","1");
                startActivity(in);
            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request and is lowered again if the request
                // fails.
                page++;
                initData();
            }
        },rv);

        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {

        // With no location yet, the previous values stay, which are the initial empty strings on
        // the first call.
        if (MyApplication.getApplication().getAMapLocation()!=null){
            AMapLocation aMapLocation = MyApplication.getApplication().getAMapLocation();
            province = aMapLocation.getProvince();
            city = aMapLocation.getCity();
            district = aMapLocation.getDistrict();
        }

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("flag", "gethotelcollection");
            jsonObject1.put("appkey", Contant.APPKEY);
            // page goes as a number but pageSize as the string "20".
            jsonObject1.put("page",page);
            jsonObject1.put("pageSize","20");
            jsonObject1.put("i_memberId",getUserInfo().getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, jsonObject1.toString());
        // bindToLifecycle ties the request to this fragment's lifecycle; the reply is handled on
        // the main thread because it touches views.
        RetrofitManager.createRetrofitApi().hotelCollection(body)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String string = response.string();
                            JSONObject jsonObject = new JSONObject(string);
                            String status = jsonObject.getString("status");
                            String msg = jsonObject.getString("Msg");
                            if ("1".equals(status)){
                                // Only an empty first page shows the empty image. An empty later
                                // page, such as page 3 returning "[]", takes the else branch: Gson
                                // yields zero items, and loadMoreEnd stops further paging.
                                if ("[]".equals(msg)&&page==1){
                                    iv_qx.setVisibility(View.VISIBLE);
                                    rv.setVisibility(View.GONE);
                                }else {
                                    iv_qx.setVisibility(View.GONE);
                                    rv.setVisibility(View.VISIBLE);
                                    Gson gson=new Gson();
                                    // The reply is parsed again, this time into the bean, to get
                                    // typed items.
                                    List<HotelCollectionBean.MsgBean> msgs = gson.fromJson(string,HotelCollectionBean.class).getMsg();
                                    list.addAll(msgs);
                                    if (msgs.size()>0){
                                        adapter.loadMoreComplete();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // Undoes the page bump so the next load-more asks for the same
                                // page again; the check keeps page from dropping below 1.
                                if (page > 1) page--;
                                adapter.loadMoreFail();
                            }
                        } catch (Exception e) {
                            // Parse and IO errors mark the load as failed, and the list stays as it was.
                            if (page > 1) page--;
                            adapter.loadMoreFail();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends a request with flag "hotelcollection" for one hotel id and toasts the server's
     * "message". autoRefresh then fires the onRefresh listener above, which reloads the list from
     * page 1.
     */
    private void hotelCollection(String id) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("flag", "hotelcollection");
            jsonObject1.put("appkey", Contant.APPKEY);
            jsonObject1.put("i_bid",id);
            jsonObject1.put("i_memberId",getUserInfo().getUid());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, jsonObject1.toString());
        RetrofitManager.createRetrofitApi().hotelCollection(body)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String string = response.string();
                            JSONObject jsonObject = new JSONObject(string);
                            String message = jsonObject.getString("message");
                            ToastUtils.showToast(getActivity(),message);
                            sm.autoRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
