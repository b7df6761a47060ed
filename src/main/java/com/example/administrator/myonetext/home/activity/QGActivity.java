/*
 * Pages through limited-time-buy products, twelve at a time, in a single-column list. initData
 * loads page 1. Pull-to-refresh resets page and empties products, and load-more raises page. Each
 * successful reply appends to products, and an empty text shows while none are loaded. Tapping a
 * product opens ProductActivity with its pid.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.NearbyProductDataRes;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.adapter.QGProductAdapter;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Limited-time buy: the paged list behind the home page's 限时抢购 block (category 2074).
 */
public class QGActivity extends BaseActivity {

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_null)
    TextView tvNull;

    /**
     * Page sent with the next request; starts at 1.
     */
    private int page = 1;
    private List<NearbyProductDataRes.MsgBean> products = new ArrayList<>();
    private QGProductAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qg;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("限时抢购", "");
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QGProductAdapter(R.layout.item_qg_product, products, this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                if (!RegulsrUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(QGActivity.this, ProductActivity.class);
                // The pid is passed with whatever type getPid returns, without conversion.
                intent.putExtra("pid", products.get(position).getPid());
                startActivity(intent);
            }
        });
        rv.setAdapter(adapter);
        setMaterialHeader(srl);
        srl.setOnRefreshListener(refreshLayout -> {
            page = 1;
            // Cleared and redrawn before the request, so page 1 starts on an empty list.
            products.clear();
            adapter.notifyDataSetChanged();
            loadProducts();
        });
        srl.setOnLoadmoreListener(refreshLayout -> {
            page++;
            loadProducts();
        });
    }

    @Override
    protected void initData() {
        loadProducts();
    }

    private void loadProducts() {
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "typeproduct");
        // The page goes as a number; the other values are strings.
        map.put("page", page);
        map.put("pageSize", "12");
        map.put("pcid", "0");
        map.put("fshow", "2");
        // The fixed type 2074 selects this list; pcid "0" and fshow "2" are sent unchanged on
        // every page.
        map.put("type", "2074");
        RetrofitManager.createRetrofitApi().productList(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException, JSONException {
                        String string = body.string();
                        // Only a numeric Status of 1 appends products; the other steps run on
                        // every reply.
                        if (new JSONObject(string).getInt("Status") == 1) {
                            products.addAll(new Gson().fromJson(string, NearbyProductDataRes.class).getMsg());
                        }
                        adapter.notifyDataSetChanged();
                        // The empty text shows only while nothing has loaded.
                        tvNull.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
                        srl.finishRefresh();
                        srl.finishLoadmore();
                    }
                });
    }
}
