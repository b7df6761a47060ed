/*
 * Shows product search results for a keyword in a two-column grid, with pull-to-refresh and
 * load-more paging. onCreate takes the keyword from the "store" argument and requests page 1; each
 * successful response appends its products to cpmsgDatas, the list the adapter reads, and notifies
 * the adapter. Refresh and a keyword posted through EventBus both clear the list and restart from
 * page 1, while load-more asks for the next page with the same keyword. Tapping a product opens
 * ProductActivity with its pid.
 */
package com.example.administrator.myonetext.home.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.home.search.adapter.ResultProductAdapter;
import com.example.administrator.myonetext.home.search.bean.CpmsgBean;
import com.example.administrator.myonetext.utils.JSONUtils;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultProductFragment extends MyBaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    private ResultProductAdapter productAdapter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with the adapter; it is only cleared and appended to, never replaced, so
     * the adapter keeps reading the same instance.
     */
    private List<CpmsgBean> cpmsgDatas = new ArrayList<>();
    /**
     * Next page to request; starts at 1 and is reset to 1 on refresh or a new keyword.
     */
    int page = 1;
    /**
     * Current search keyword, first taken from the fragment arguments and later replaced by
     * EventBus posts.
     */
    String type;

    @Override
    protected int setView() {
        return R.layout.resultproduct_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("store");
        // The first request starts here, before the fragment's view is created; its results are
        // appended to cpmsgDatas when they arrive.
        ProductData(type, page);
    }

    @Override
    protected void initView(View view) {

        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        initSmartRefresh();
    }


    @Override
    protected void initData() {

        if (cpmsgDatas != null) {
            productAdapter = new ResultProductAdapter(R.layout.home_rv_item_product, getActivity(), cpmsgDatas);
            productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicks for which RegulsrUtils.isFastClick() returns false are ignored.
                    if (!RegulsrUtils.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ProductActivity.class);
                    // The pid is sent as a String extra.
                    intent.putExtra("pid", cpmsgDatas.get(position).getPid() + "");
                    startActivity(intent);

                }
            });
            rv.setAdapter(productAdapter);
            productAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Stores the search keyword under "store", which onCreate reads back.
     */
    public static ResultProductFragment newInstance(String args) {
        Bundle bundle = new Bundle();
        bundle.putString("store", args);
        ResultProductFragment fragment = new ResultProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initSmartRefresh() {
        setMaterialHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                // Clearing before the request means the grid holds only page 1 once it returns,
                // instead of page 1 appended to the older pages.
                cpmsgDatas.clear();
                productAdapter.notifyDataSetChanged();
                ProductData(type, page);
                // The header closes 2000 ms later whether or not the request has finished.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // page advances before the request; after the first load, the first load-more asks
                // for page 2 and appends it.
                page++;
                ProductData(type, page);
                refreshlayout.finishLoadmore(2000);
            }
        });


    }

    /**
     * Runs on the main thread for any String posted on the default EventBus and starts a new
     * search for that text from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProduct(String text) {
        type = text;
        page = 1;
        cpmsgDatas.clear();
        productAdapter.notifyDataSetChanged();
        ProductData(type, page);

    }

    /**
     * Sends flag "Search", the keyword, the page number and pageSize "12" to productList; the call
     * is bound to the fragment lifecycle, runs on the io scheduler and delivers on the main
     * thread.
     */
    private void ProductData(String name, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "Search");
        map.put("keyword", name);
        map.put("page", page);
        map.put("pageSize", "12");
        RetrofitManager
                .createRetrofitApi()
                .productList(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody res) throws IOException, JSONException {
                        String data = res.string();
                        if (data != null) {
                            JSONObject object = new JSONObject(data);
                            // Only Status "1" is handled; other statuses add nothing.
                            if (object.getString("Status").equals("1")) {
                                Gson gson = new Gson();
                                String cpmsg = object.getString("cpmsg");
                                // When the cpmsg value contains the text "cpmsg": " the handler
                                // returns and the list stays as it was.
                                if (cpmsg.indexOf("\"cpmsg\": \"") > -1) {
                                    return;
                                } else {
                                    ArrayList<CpmsgBean> list = JSONUtils.GsonjsonToArrayList(cpmsg, CpmsgBean.class);
                                    // Appends rather than replaces, which is how pages accumulate
                                    // during load-more.
                                    cpmsgDatas.addAll(list);
                                    productAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
