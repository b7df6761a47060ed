/*
 * Shows a paged list of nearby stores, built like ALLFragment but sending type "mmm" in its
 * request. initData reads the saved wdpt, jdpt and address, sets up a FoodAndProductHeadAdapter
 * over storData and fetches page 1 through initstorData, which appends each parsed page to
 * storData. Pull-to-refresh restarts at page 1 only when all three values are set, and load-more
 * requests the following page. An LALMessageEvent replaces the values and reloads from page 1, and
 * ll_all replaces the list when the first page is empty.
 */
package com.example.administrator.myonetext.nearby.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.LALMessageEvent;
import com.example.administrator.myonetext.bean.NearbyStoreDataRes;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.home.adapter.FoodAndProductHeadAdapter;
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

public class BBBuyFragment extends MyBaseFragment {

    /**
     * Filled in by BBBuyFragment_ViewBinding; ll_all is shown instead of refreshLayout when
     * nothing is loaded.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;

    @Override
    protected int setView() {
        // The layout is shared with ALLFragment, hence the same rv, refreshLayout and ll_all ids.
        return R.layout.onnearbyfragment;
    }



    @Override
    protected void initView( View view) {
        // Undone in onDestroyView; events posted before registration are not delivered.
        EventBus.getDefault().register(this);

        initSmartRefresh(view);
    }

    private FoodAndProductHeadAdapter foodAndProductHeadAdapter;


    /**
     * One-based page sent as "page"; reset to 1 by refresh and events, raised by load-more.
     */
    private int pagei=1;

    /**
     * Backing rows for the adapter; emptied on refresh or event and appended to on each successful
     * response.
     */
    private List<NearbyStoreDataRes.MsgBean> storData = new ArrayList<>();
    private  NearbyStoreDataRes nearbyStoreDataRes;
    private String wdpt ;
    private String jdpt ;
    private String address ;

    @Override
    protected void initData() {
        // Initial request values; later only an LALMessageEvent changes them.
        wdpt =  SPUtils.getInstance().getString("wdpt");
        jdpt =  SPUtils.getInstance().getString("jdpt");
        address =  SPUtils.getInstance().getString("address");

        // The adapter exists only after this line, so refresh and event handling that call
        // notifyDataSetChanged rely on initData running first.
        foodAndProductHeadAdapter = new FoodAndProductHeadAdapter(R.layout.item_stor_new, storData,getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(manager);
        rv.setAdapter(foodAndProductHeadAdapter);
        foodAndProductHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), StoreActivity.class);
                // i is the position in storData, the list given to the adapter; bid is turned into
                // a String by concatenation.
                intent.putExtra("bid", "" +	storData.get(i).getBid());
                startActivity(intent);
            }
        });
        // The first page is requested even with empty saved values, since noEmpty is checked only
        // on refresh.
        initstorData();

    }
    private void initSmartRefresh(View view) {
          setMaterialHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                boolean nonempty = noEmpty(address,wdpt,jdpt);
                // If refresh is disabled nothing reloads; the header just closes after 2000 ms.
                if (!refreshLayout.isEnableRefresh()) {
                    //延时2000毫秒后关闭刷新
                    refreshLayout.finishRefresh(2000);
                } else {

             // Missing values mean no request, yet the header still closes after the delay and the
             // old rows remain.
             if (nonempty){
                 pagei=1;
                 // Emptying the list first lets onSuccess see size 0 and show ll_all if page 1
                 // returns nothing.
                 storData.clear();
                 foodAndProductHeadAdapter.notifyDataSetChanged();
                         initstorData();
             }
                    //延时2000毫秒后关闭刷新
                    refreshLayout.finishRefresh(2000);
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                // The page advances before the request and is not reset on failure; the footer
                // closes after 2000 ms whether or not data has arrived.
                pagei++;
                initstorData();
                //延时2000毫秒后关闭加载更多
                refreshLayout.finishLoadmore(2000);
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LALMessageEvent event){
        // Brings the list back from the empty view before resetting paging and reloading.
        ll_all.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);

        storData.clear();
        pagei=1;
        foodAndProductHeadAdapter.notifyDataSetChanged();
        // A null event clears the rows and resets pagei without sending a request.
        if (event!=null){
            wdpt=event.getWdpt();
            jdpt=event.getJdpt();
            address=event.getAddress();
            initstorData();
        }
    }
    /**
     * Returns true only if none of the three strings is null or "".
     */
    private boolean noEmpty(String address, String wdpt, String jdpt) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        if (TextUtils.isEmpty(wdpt)) {
            return false;
        }
        if (TextUtils.isEmpty(jdpt)) {
            return false;
        }

        return true;
    }
    private void initstorData() {
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "mapbusinessnew");          //固定参数
        map.put("page", pagei);                         //当前页码
        map.put("pageSize", "12");                      //每页数量
        map.put("cname", address);                       //选择地址的名称
        // "mmm" is the only request value that differs from ALLFragment, which sends "0".
        map.put("type", "mmm");
        map.put("wdpt", wdpt);
        map.put("jdpt", jdpt);
        map.put("keyword", "");     //搜索关键字
        // The call is bound to the fragment lifecycle, runs on the io scheduler and delivers
        // onSuccess on the main thread, which updates the views.
        RetrofitManager.createRetrofitApi().businessData(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        Gson gson = new Gson();
                        String string = null;
                        try {
                            string = response.string();
                            if (string!=null) {
                                JSONObject jsonObject = new JSONObject(string);
                                int status = jsonObject.getInt("Status");
                                String msg = jsonObject.getString("Msg");
                                if (status==1){
                                    // ll_all appears only when no rows are loaded and Msg reads
                                    // "[]". On later pages storData is non-empty, so an empty page
                                    // takes the else branch; with 12 rows loaded and page 2 empty,
                                    // storData keeps its 12 rows.
                                    if (storData.size()<1&&"[]".equals(msg)){
                                        ll_all.setVisibility(View.VISIBLE);
                                        refreshLayout.setVisibility(View.GONE);
                                    }else {
                                        nearbyStoreDataRes=gson.fromJson(string, NearbyStoreDataRes.class);
                                        storData.addAll(nearbyStoreDataRes.getMsg());
                                        foodAndProductHeadAdapter.notifyDataSetChanged();
                                    }
                                }else if ( status==0&&storData.size()<1) {
                                    ll_all.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }


    @Override
    public void onDestroyView() {
        // Balances the register in initView, so a new view can register again and later events
        // skip views that no longer exist.
        super.onDestroyView();
        // 解绑
        EventBus.getDefault().unregister(this);
    }
}
