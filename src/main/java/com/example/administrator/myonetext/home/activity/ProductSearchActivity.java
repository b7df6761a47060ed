/*
 * Shows one store's products in a two-column grid, six a page. initToobar reads all extras,
 * initView fills the header and grid, and initData loads page 1. Pull-to-refresh resets page and
 * clears the list, and load-more raises page. Each successful reply appends its products, and the
 * empty text shows while the list is empty. Tapping a product opens ProductActivity with its pid.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.adapter.StoreHomePageAdapter;
import com.example.administrator.myonetext.mine.bean.ProductDataBean;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ShareUtil;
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
 * A store's products, all of them or one of its own categories ("category" extra), under the
 * store's logo and name. The store's share link and phone come from SortActivity.
 */
public class ProductSearchActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_null)
    TextView tvNull;

    /**
     * Filled from extras in initToobar; bid comes from the "id" extra, and any of them may be
     * null.
     */
    private String share, banem, blogo, phone, bid, category;
    private int page = 1;
    private List<ProductDataBean.MsgBean> products = new ArrayList<>();
    private StoreHomePageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_search;
    }

    @Override
    protected void initToobar() {
        // Extras are read here because the title needs category and the share button needs share.
        share = getIntent().getStringExtra("share");
        banem = getIntent().getStringExtra("banem");
        blogo = getIntent().getStringExtra("blogo");
        phone = getIntent().getStringExtra("phone");
        bid = getIntent().getStringExtra("id");
        category = getIntent().getStringExtra("category");
        // No category gives the all-products title "全部商品", otherwise the category title "分类商品".
        setToolbarTitle(TextUtils.isEmpty(category) ? "全部商品" : "分类商品", "");
        TextView right = getRightTextView();
        right.setText("分享");
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(v -> {
            // Without a share link the button does nothing.
            if (!TextUtils.isEmpty(share)) {
                // The shared text is "好店推荐：" followed by the store name.
                ShareUtil.share(this, share, banem, "好店推荐：" + banem);
            }
        });
    }

    @Override
    protected void initView() {
        tvName.setText(banem);
        CommonUtils.imageUrl(this, blogo, ivLogo);
        tvPhone.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(phone)) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new StoreHomePageAdapter(R.layout.home_rv_item_product, this, products);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Taps that RegulsrUtils.isFastClick rejects are dropped.
                if (!RegulsrUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(ProductSearchActivity.this, ProductActivity.class);
                // The pid goes as a string, e.g. 35 becomes "35".
                intent.putExtra("pid", products.get(position).getPid() + "");
                startActivity(intent);
            }
        });
        rv.setAdapter(adapter);
        setMaterialHeader(srl);
        srl.setOnRefreshListener(refreshLayout -> {
            page = 1;
            products.clear();
            // Redrawn at once so the grid empties while the new request is pending.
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

    /**
     * One page of the store's products in the chosen category ("0" = all).
     */
    private void loadProducts() {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "getprobybid");
        // Appending "" turns a missing id into the text "null".
        map.put("bid", bid + "");
        map.put("page", page + "");
        // Six products per page.
        map.put("pagesize", "6");
        // Example: a null or empty category is sent as "0", while "12" is sent as is.
        map.put("category", TextUtils.isEmpty(category) ? "0" : category);
        // Always "0" here, so no name filter is applied.
        map.put("txtss", "0");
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
                        // Status is compared as text; only "1" appends, but the grid, empty text
                        // and indicators are updated in every case.
                        if ("1".equals(new JSONObject(string).getString("Status"))) {
                            products.addAll(new Gson().fromJson(string, ProductDataBean.class).getMsg());
                        }
                        adapter.notifyDataSetChanged();
                        // The empty text shows only while no product has been loaded.
                        tvNull.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
                        srl.finishRefresh();
                        srl.finishLoadmore();
                    }
                });
    }
}
