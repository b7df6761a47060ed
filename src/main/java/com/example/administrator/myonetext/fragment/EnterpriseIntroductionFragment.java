/*
 * Shows a business's products as a two-column paged grid, using the same request as the commodity
 * list but with type "2" and no banner. initData reads the business id and loads page 1. The grid
 * adapter is only made when the first successful page arrives, and later pages just notify it.
 * Pull-to-refresh clears the list and reloads page 1, while load-more requests the next page and
 * appends its items.
 */
package com.example.administrator.myonetext.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.home.adapter.StoreHomePageAdapter;
import com.example.administrator.myonetext.mine.bean.ProductDataBean;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class EnterpriseIntroductionFragment extends MyBaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;

    Unbinder unbinder;

    private StoreHomePageAdapter productAdapter;
    /**
     * Every page loaded so far, in order; adapter positions index into it.
     */
    private ArrayList<ProductDataBean.MsgBean> productDataBeanArrayList = new ArrayList<>();

    /**
     * Business id, set in initData from the arguments before the first request.
     */
    private int bid;
    /**
     * 1-based page number; reset to 1 on refresh, raised by one on load-more.
     */
    int page = 1;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;


    @Override
    protected void initView(View view) {

        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        setMaterialHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                productDataBeanArrayList.clear();
                // The adapter may not exist yet if no page has succeeded, so the null check keeps
                // the refresh from failing.
                if (productAdapter != null) {
                    productAdapter.notifyDataSetChanged();
                }
                initProdectData();
                // Ends the refresh animation after two seconds at most; the response handler may
                // end it earlier.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The response handler appends the next page's items rather than replacing what is
                // shown.
                page++;
                initProdectData();
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // bid must be set before initProdectData, which sends it with the request.
        bid = getArguments().getInt("bid");
        // Clears any earlier items before loading again.
        productDataBeanArrayList.clear();
        initProdectData();
    }

    /**
     * Stores bid in the arguments that initData reads.
     */
    public static EnterpriseIntroductionFragment newInstance(int bid) {
        Bundle args = new Bundle();
        args.putInt("bid", bid);
        EnterpriseIntroductionFragment fragment = new EnterpriseIntroductionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests page `page` of the business's products, six per page, with type "2", and appends
     * any success to productDataBeanArrayList.
     */
    private void initProdectData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "getprobybid");
        map.put("bid", bid + "");
        map.put("page", page + "");
        map.put("pagesize", "6");
        map.put("category", "0");
        map.put("txtss", "0");
        map.put("appkey", "YOUR_APP_KEY");
        map.put("type", "2");

        RetrofitManager.createRetrofitApi().productList(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody value) throws IOException {
                        String Status = "";
                        Gson gson = new Gson();
                        String string = "";
                        try {
                            string = value.string();
                            JSONObject json = new JSONObject(string);
                            // On a read or JSON failure Status stays empty, so nothing below is
                            // added.
                            Status = json.getString("Status");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(Status)) {
                            ProductDataBean productDataBean = gson.fromJson(string, ProductDataBean.class);
                            productDataBeanArrayList.addAll(productDataBean.getMsg());
                            // The first successful page creates the adapter, sets it on the grid
                            // and adds the click handler; later pages only notify it. A failed
                            // response leaves the grid untouched.
                            if (productAdapter == null) {
                                productAdapter = new StoreHomePageAdapter(R.layout.home_rv_item_product, getActivity(), productDataBeanArrayList);

                                rv.setAdapter(productAdapter);
                                productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Opens the product only when RegulsrUtils.isFastClick()
                                        // returns true.
                                        if (!RegulsrUtils.isFastClick()) {
                                            return;
                                        }
                                        Intent intent = new Intent(getActivity(), ProductActivity.class);
                                        intent.putExtra("pid", productDataBeanArrayList.get(position).getPid() + "");
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                productAdapter.notifyDataSetChanged();
                            }
                        }
                        // Runs on any response, so both indicators stop even when nothing was
                        // added.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                });
    }

    @Override
    protected int setView() {
        return R.layout.enterpriseintroductionfragment;
    }

}
