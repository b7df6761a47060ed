/*
 * Lists the user's orders of type "7" three at a time; pull-to-refresh starts over at page 1 and
 * load-more asks for the next page. initView builds the adapter over ordeDataList and starts the
 * first load, and getData appends each page to that list. A generation counter, raised for each
 * page-1 request, lets replies from an earlier round be discarded, so a slow old page cannot land
 * after a refresh. When a load fails or cannot be read, page is stepped back so the next load-more
 * asks for the same page again.
 */
package com.example.administrator.myonetext.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import org.json.JSONObject;

public class RAndCSOrderFragment extends MyBaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.orderRefreshLayout)
    HeaderSmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private BigOrderAdapter bigOrderAdapter;
    private FirstTypeOrderBean firstTypeOrderBean;
    private int page = 1;
    /**
     * Raised whenever page 1 is requested; each request keeps the value it started with, and its
     * reply is used only while that value still matches.
     */
    private int loadGeneration = 0;
    /**
     * Shared with BigOrderAdapter, which draws its rows from this list directly.
     */
    private List<FirstTypeOrderBean.MsgBean> ordeDataList = new ArrayList<>();

    @Override
    protected int setView() {
        return R.layout.fragment_125_layout;
    }

    @Override
    protected void initData() {



    }

    @Override
    protected void initView(View view) {
        // Reset here so a view rebuilt for the same fragment starts from page 1 with an empty
        // list.
        page = 1;
        ordeDataList.clear();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The host activity is cast to BaseActivity, so the fragment has to sit inside one.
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
                // finishRefresh runs at once, so the header closes before the request answers.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page goes up before the request; onSuccess and onError lower it again when that
                // page could not be read.
                page++;
                getData();
                refreshLayout.finishLoadmore();
            }
        });

        getData();
    }

    private void getData(){
        if (page == 1) {
            // Example: pages 1 and 2 loaded in generation 1 and page 3 in flight; a refresh sets
            // page to 1 and generation to 2, so the page-3 reply still carries 1 and is closed
            // unread.
            loadGeneration++;
        }
        final int generation = loadGeneration;
        Map<String,Object> map = new HashMap<>();
        map.put("flag","myorder");
        map.put("pid",getUserInfo().getUid());
        map.put("type","7");
        map.put("page",page+"");
        // page is sent as text, and each page holds 3 rows.
        map.put("pageSize","3");
        map.put("uflag",getUserInfo().getUflag());
        map.put("appkey","YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().getOrderPeoduct(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException {
                        if (generation != loadGeneration) {
                            // The unread body is closed to release its connection.
                            body.close();
                            return;
                        }
                        String jsonStrinng="";
                        String status="";
                        Gson gson = new Gson();
                        try{
                            jsonStrinng =body.string();
                            JSONObject jsonObject = new JSONObject(jsonStrinng);
                            status = jsonObject.getString("Status");
                        }catch (Exception e){
                            e.printStackTrace();
                            // An unreadable reply counts as a failed load: page drops by one, say
                            // from 4 to 3, so the next load-more asks for page 4 again; page 1 is
                            // never lowered.
                            if (page > 1) {
                                page--;
                            }
                        }
                        // When parsing failed, status keeps its initial value and neither branch
                        // runs. "0" shows the empty view only for page 1; on a later page the rows
                        // and page stay as they are.
                        if ("0".equals(status)) {
                            if (page == 1) {
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                        } else if ("1".equals(status)) {
                            llEmpty.setVisibility(View.GONE);
                            firstTypeOrderBean = gson.fromJson(jsonStrinng, FirstTypeOrderBean.class);
                            // Rows are appended, so page 2 follows page 1 in the list.
                            ordeDataList.addAll(firstTypeOrderBean.getMsg());
                        }
                        bigOrderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request leaves its page to be asked for again.
                        if (generation == loadGeneration && page > 1) {
                            // The generation check keeps a failure from an old round from lowering
                            // the page of a newer one.
                            page--;
                        }
                    }
                });
    }
}
