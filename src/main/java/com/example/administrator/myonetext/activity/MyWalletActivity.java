/*
 * Lists the user's bank cards, using data passed in the intent when there is some and otherwise
 * querying mybankcards. Pull-to-refresh always runs the query again. Both paths end in show, which
 * rebuilds walletData in place, so the adapter built on that same list only needs
 * notifyDataSetChanged. show also toggles the empty image.
 */
package com.example.administrator.myonetext.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.adapter.MyWalletAdapter;
import com.example.administrator.myonetext.bean.MyWalletDataRes;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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
 * 我的银行卡：MyFragment 传来 mybankcards 的 status 和数据（extra "status"、"data"），下拉重新查询。
 */
public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.walletList)
    ListView walletList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_null)
    ImageView iv_null;
    private MyWalletAdapter adapter;
    /**
     * The adapter holds this list; unbinding a card removes its row from it.
     */
    private List<MyWalletDataRes.MessageBean> walletData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("我的银行卡", "");
    }

    @Override
    protected void initView() {
        adapter = new MyWalletAdapter(this, walletData);
        walletList.setAdapter(adapter);
        setMaterialHeader(refreshLayout);
        // Only pull-down refresh is used, since the query sends no page parameter.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCards();
            }
        });
    }

    @Override
    protected void initData() {
        MyWalletDataRes data = (MyWalletDataRes) getIntent().getSerializableExtra("data");
        // A missing status defaults to 0, so a launch without extras, or with status 1 but no
        // data, falls through to the network query.
        if (getIntent().getIntExtra("status", 0) == 1 && data != null) {
            show(data);
        } else {
            getCards();
        }
    }

    private void show(MyWalletDataRes data) {
        // The list is cleared first so a refresh replaces rather than appends. Null data or a null
        // message leaves it empty, which shows iv_null.
        walletData.clear();
        if (data != null && data.getMessage() != null) {
            walletData.addAll(data.getMessage());
        }
        adapter.notifyDataSetChanged();
        iv_null.setVisibility(walletData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void getCards() {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "mybankcards");
        map.put("pid", getUserInfo().getUid());
        map.put("appkey", "YOUR_APP_KEY");
        map.put("uflag", getUserInfo().getUflag());
        RetrofitManager.createRetrofitApi().member(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {
                        // The spinner is stopped before parsing, so it ends even if the body is
                        // not valid JSON.
                        refreshLayout.finishRefresh();
                        String string = responseBody.string();
                        if (new JSONObject(string).getInt("status") == 1) {
                            show(new Gson().fromJson(string, MyWalletDataRes.class));
                        } else {
                            // A non-1 status empties the list and shows the empty image rather
                            // than keeping old cards.
                            show(null);
                        }
                    }
                });
    }
}
