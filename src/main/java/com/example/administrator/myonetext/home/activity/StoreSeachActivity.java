/*
 * Searches one store's products by name, six a page, in a two-column grid. initData loads with an
 * empty keyword, so the store's full list shows first. search runs from the search text or the
 * keyboard's search key; it stores the trimmed text in keyword, resets paging and reloads. Refresh
 * and load-more reuse the current keyword, and each successful reply appends to products. Tapping
 * a product opens ProductActivity with its pid.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.adapter.StoreHomePageAdapter;
import com.example.administrator.myonetext.mine.bean.ProductDataBean;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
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
 * Searches the products of one store ("bid" extra) by name.
 */
public class StoreSeachActivity extends BaseActivity {

    @BindView(R.id.ivbc)
    ImageView ivbc;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_null)
    TextView tvNull;

    private String bid;
    /**
     * Last searched text; empty until the first search, when it is sent as "0". Refresh and
     * load-more keep it.
     */
    private String keyword = "";
    private int page = 1;
    private List<ProductDataBean.MsgBean> products = new ArrayList<>();
    private StoreHomePageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_seach;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        bid = getIntent().getStringExtra("bid");
        ivbc.setOnClickListener(v -> finish());
        tvSearch.setOnClickListener(v -> search());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled; other actions return false and get
            // their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new StoreHomePageAdapter(R.layout.home_rv_item_product, this, products);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                if (!RegulsrUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(StoreSeachActivity.this, ProductActivity.class);
                intent.putExtra("pid", products.get(position).getPid() + "");
                startActivity(intent);
            }
        });
        rv.setAdapter(adapter);
        setMaterialHeader(srl);
        srl.setOnRefreshListener(refreshLayout -> {
            page = 1;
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

    private void search() {
        // Blank input shows a toast and leaves the keyword and list unchanged.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入搜索内容");
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        // Example: "  tea " is stored as "tea".
        keyword = etSearch.getText().toString().trim();
        // Paging is reset and the list cleared so that results for the new keyword do not follow
        // those of the old one.
        page = 1;
        products.clear();
        adapter.notifyDataSetChanged();
        loadProducts();
    }

    /**
     * One page of the store's products whose name holds the keyword ("0" = no keyword).
     */
    private void loadProducts() {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "getprobybid");
        // Appending "" turns a missing bid extra into the text "null".
        map.put("bid", bid + "");
        map.put("page", page + "");
        map.put("pagesize", "6");
        map.put("category", "0");
        // Example: keyword "tea" sends txtss "tea"; before any search it sends "0".
        map.put("txtss", TextUtils.isEmpty(keyword) ? "0" : keyword);
        map.put("appkey", "YOUR_APP_KEY");
        map.put("type", "1");
        RetrofitManager.createRetrofitApi().productList(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException, JSONException {
                        String string = body.string();
                        // Status is compared as text; only "1" appends products.
                        if ("1".equals(new JSONObject(string).getString("Status"))) {
                            products.addAll(new Gson().fromJson(string, ProductDataBean.class).getMsg());
                        }
                        adapter.notifyDataSetChanged();
                        tvNull.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
                        // Both indicators are finished, since one reply may answer either a
                        // refresh or a load-more.
                        srl.finishRefresh();
                        srl.finishLoadmore();
                    }
                });
    }
}
