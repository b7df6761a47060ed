/*
 * Shows a paged list of flash-sale products, with a countdown to the first product's promotion end
 * time and a share button. initView sets up the RecyclerView, header, click handling,
 * pull-to-refresh and load-more, then fetches share text through getseckill. initData requests the
 * page held in the page field and appends the parsed items to storData, the list the adapter was
 * built with, then asks the adapter to redraw. Refresh resets page to 1 and empties the list
 * before requesting, load-more increments page, and a failed parse of a later page rolls page
 * back.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.costomui.timecountdown.TimeCountDownView;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.jiguang.Contant;
import com.example.administrator.myonetext.home.adapter.ProductListAdapter;
import com.example.administrator.myonetext.home.bean.TodayDataBean;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ShareUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ProductListActivity extends BaseActivity {


    @BindView(R.id.tcdv)
    TimeCountDownView tcdv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_bc)
    ImageView iv_bc;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    private ProductListAdapter productListAdapter;
    /**
     * One-based page number sent with each list request; refresh sets it to 1, load-more adds one,
     * and the catch in initData takes one back off for pages above 1.
     */
    private int page = 1;
    /**
     * Rows shown by the adapter and read by the click handler; the code changes this list in place
     * and then calls notifyDataSetChanged rather than handing the adapter a new list.
     */
    private List<TodayDataBean.MsgBean> storData = new ArrayList<>();
    /**
     * Share title, body and link, set only when the getseckill response parses; until then the
     * share button passes whatever these hold, initially null.
     */
    private String fxTitle;
    private String fxContent;
    private String fxUrl;

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {

        setMaterialHeader(srl);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProductListActivity.this);
        rv.setLayoutManager(linearLayoutManager);

        productListAdapter = new ProductListAdapter(R.layout.ms_item_product_layout, storData, ProductListActivity.this);

        productListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click goes through only when isFastClick returns true; a false result drops
                // it.
                if (!RegulsrUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(ProductListActivity.this, ProductActivity.class);
                intent.putExtra("pid", "" + storData.get(position).getPid());
                // The product screen gets the id as a string plus a fixed type text marking the
                // flash-sale entry.
                intent.putExtra("type", "秒杀");
                startActivity(intent);
            }
        });

        // The header carries a fixed heading and is added before the adapter is attached to the
        // list.
        View headerView = View.inflate(this, R.layout.ms_rv_hearder, null);
        TextView tv_top = (TextView) headerView.findViewById(R.id.tv_top);
        tv_top.setText("更多优惠秒杀");
        productListAdapter.addHeaderView(headerView);
        rv.setAdapter(productListAdapter);


        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(productListAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rv);


        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page, list and display are reset before the request so stale rows vanish at
                // once; finishRefresh runs right away and does not wait for the response.
                page = 1;
                storData.clear();
                productListAdapter.notifyDataSetChanged();
                initData();
                srl.finishRefresh();
            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The next page is requested and its items are appended; finishLoadmore likewise
                // runs without waiting for the response.
                page++;
                initData();
                srl.finishLoadmore();
            }
        });
        iv_bc.setOnClickListener(v -> finish());
        iv_share.setOnClickListener(v -> {
            ShareUtil.share(this,fxUrl,fxTitle,fxContent);
        });
        tcdv.setTextColor("#ffffff");
        tcdv.setTextSize(14);
        tcdv.setTvPadding(ConvertUtils.dp2px(10));
        tcdv.setLlBackGround(getResources().getDrawable(R.drawable.ms_radius_2), getResources().getDrawable(R.drawable.ms_radius_3));

        // Share text is requested once, when the view is set up, independently of the list pages.
        getseckill();
    }

    @Override
    protected void initData() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // Each request asks for 12 items of the given page with pcid fixed at 0.
        stringStringHashMap.put("flag", "moreProSale");
        stringStringHashMap.put("page", "" + page);
        stringStringHashMap.put("pageSize", "12");
        stringStringHashMap.put("pcid", "0");
        RetrofitManager.createRetrofitApi()
                .secondKll(stringStringHashMap)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        Gson gson = new Gson();
                        try {
                            String reponse = responseBody.string();
                            JSONObject jsonObject = new JSONObject(reponse);
                            String status = jsonObject.getString("Status");
                            // Status "0" on the first page means nothing to show, so the empty
                            // layout is placed in llAll's parent; on later pages Status "0" falls
                            // through to the parse branch.
                            if ("0".equals(status) && page == 1) {
                                productListAdapter.setEmptyView(R.layout.hms_empty_layout, (ViewGroup) llAll.getParent());
                            } else {
                                TodayDataBean todayDataBean = gson.fromJson(reponse, TodayDataBean.class);
                                storData.addAll(todayDataBean.getMsg());
                                if (page == 1) {
                                    // The countdown is set only from a first page, after addAll,
                                    // so it reads the end time of the first item received.
                                    initHour();
                                }
                                productListAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Rolling page back makes the next load-more ask for the same page
                            // again; page 1 is never decremented.
                            if (page > 1) {
                                page--;
                            }
                        }
                    }
                });
    }

    /**
     * Works out how long remains until the first item's promotion ends and starts the countdown
     * with that span. The current time is parsed with dashes and the end time with slashes,
     * matching the two sources. The difference in milliseconds is split into whole days, hours,
     * minutes and seconds by taking off each larger unit in turn. For example, 93,784,000 ms gives
     * 1 day, leaving 7,384,000 ms, then 2 hours, leaving 184,000 ms, then 3 minutes, leaving 4,000
     * ms, then 4 seconds.
     */
    private void initHour() {
        //现在时间
        String nowString = TimeUtils.getNowString();
        //秒杀结束时间
        String pPromotionTime = storData.get(0).getPPromotionTime();
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date nowDate = simpleDateFormat.parse(nowString);
            Date overDate = simpleDateFormat1.parse(pPromotionTime);

            // If the end time has already passed, diff is negative and, since integer division
            // truncates toward zero, every part comes out zero or negative.
            long diff = overDate.getTime() - nowDate.getTime();
            long days = diff / (1000 * 60 * 60 * 24);//天
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);//小时
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);//分
            long ss = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);//秒

            Log.e("两时间差--->", "两时间差---> " + days + "天" + hours + "小时" + minutes + "分" + ss + "秒");
            tcdv.setTime((int) days, (int) hours, (int) minutes, (int) ss);
            tcdv.start();

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the share title, body and link with the app key and keeps them for the share button.
     */
    private void getseckill() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("flag", "getseckill");
        stringStringHashMap.put("appkey", Contant.APPKEY);
        RetrofitManager.createRetrofitApi().getseckill(stringStringHashMap)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String reponse = responseBody.string();
                            JSONObject jsonObject = new JSONObject(reponse);
                            // The value is not kept, but getInt throws if "status" is missing or
                            // not a number, which skips reading the three share fields.
                            jsonObject.getInt("status");
                            fxTitle = jsonObject.getString("fxTitle");
                            fxContent = jsonObject.getString("fxContent");
                            fxUrl = jsonObject.getString("fxUrl");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen; it must contain every view id bound above.
        return R.layout.actviity_pb_layout;
    }
}
