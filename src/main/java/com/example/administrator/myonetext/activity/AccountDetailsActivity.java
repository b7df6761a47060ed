/*
 * Shows the signed-in user's account records ten per page, appending each page to one list that
 * the adapter displays. The type extra is read in initToobar and sent with every page request
 * together with the user's uid and uflag. Reaching the end of the list increments page and calls
 * initData again, so every request after the first comes from the load-more listener. The response
 * status picks the outcome: 1 appends rows, 9 goes to login, and anything else ends loading more.
 */
package com.example.administrator.myonetext.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.adapter.AccountDetailsAdapter2;
import com.example.administrator.myonetext.bean.AccountDetailsRes;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户明细：extra "type" 为 "order"（订单收益）或 "invite"（邀请好友奖励），分页读取 accountdetails。
 */
public class AccountDetailsActivity extends BaseActivity {
    private RecyclerView rv;
    private LinearLayout llEmpty;
    private AccountDetailsAdapter2 adapter;
    /**
     * The adapter holds this same list. Pages are only ever appended here, never replaced, so
     * notifyDataSetChanged is enough to show a new page.
     */
    private ArrayList<AccountDetailsRes.MessageBean> accountData = new ArrayList<>();
    private String type;
    /**
     * One-based page number. The load-more listener increments it before each further request, so
     * the second scroll to the end asks for page 3.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_details;
    }

    @Override
    protected void initToobar() {
        type = getIntent().getStringExtra("type");
        setToolbarTitle("invite".equals(type) ? "邀请好友明细" : "订单收益明细", "");
    }

    @Override
    protected void initView() {
        rv = (RecyclerView) findViewById(R.id.rv);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountDetailsAdapter2(R.layout.item_account_details, accountData, this);
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                initData();
            }
        }, rv);
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "accountdetails");
        map.put("pid", getUserInfo().getUid());
        map.put("uflag", getUserInfo().getUflag());
        map.put("type", type);
        map.put("page", page);
        // Page size is sent as the string "10", while page goes in as an int.
        map.put("pageSize", "10");
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().member(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {
                        String string = responseBody.string();
                        JSONObject jsonObject = new JSONObject(string);
                        int status = jsonObject.getInt("status");
                        // The body is parsed twice: first as a raw JSONObject for status, then
                        // with Gson into AccountDetailsRes, but only when the status is 1.
                        if (status == 1) {
                            accountData.addAll(new Gson().fromJson(string, AccountDetailsRes.class).getMessage());
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        } else if (status == 9) {
                            ActivityUtils.startActivity(LoginActivity.class);
                            finish();
                            ToastUtils.showToast(AccountDetailsActivity.this, jsonObject.getString("message"));
                        } else {
                            // Any other status is taken to mean there are no more pages, which
                            // stops the load-more footer.
                            adapter.loadMoreEnd();
                        }
                        // The empty view follows the accumulated list, so it shows only while no
                        // page has added a row.
                        llEmpty.setVisibility(accountData.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
