/*
 * Shows a paged list of red-packet detail entries with four summary amounts above it, fetched from
 * the member API. initView connects the RecyclerView to an adapter that shares
 * redPacketDetailBeanArrayList, and registers a load-more listener that raises page and calls
 * initData again. initData sends the current page, then parses the reply on the main thread: it
 * appends rows, ends or fails load-more, or sends the user to login. The page counter and the row
 * list are state shared by the listener and the response handler. Every failure path steps page
 * back, so the next load-more asks for the same page again.
 */
package com.example.administrator.myonetext.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.RedPackageBuyActivity;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.mine.adapter.RedPacketDetailAdapter;
import com.example.administrator.myonetext.mine.bean.HuiRedBean;
import com.example.administrator.myonetext.mine.bean.RedPacketDetailBean;
import com.example.administrator.myonetext.mine.bean.RedStatusAndMessageBean;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HuiRedActivity extends BaseActivity {


    @BindView(R.id.tv_consumption)
    TextView tvConsumption;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvyhd)
    TextView tvyhd;
    @BindView(R.id.tvqd)
    TextView tvqd;
    @BindView(R.id.tvyq)
    TextView tvyq;
    @BindView(R.id.tvdj)
    TextView tvdj;
    @BindView(R.id.iv_bc)
    ImageView ivBc;
    private RedPacketDetailAdapter redPacketDetailAdapter;

    private RedStatusAndMessageBean redStatusAndMessageBean;
    private HuiRedBean huiRedBean;

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        tvConsumption.setOnClickListener(v -> {
            // The purchase screen opens only when RegulsrUtils.isFastClick() returns true;
            // otherwise the tap is dropped.
            if (!RegulsrUtils.isFastClick()){
                return;
            }
            Intent intent = new Intent(HuiRedActivity.this, RedPackageBuyActivity.class);
            startActivity(intent);
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list instance that onSuccess appends to, so addAll plus
        // notifyDataSetChanged is enough to show new rows; assigning a new list to the field would
        // disconnect it from the adapter. The field initializer has already run by this point, so
        // the list is not null.
        redPacketDetailAdapter = new RedPacketDetailAdapter(R.layout.item_reddetail_layout, redPacketDetailBeanArrayList);
        rv.setAdapter(redPacketDetailAdapter);
        redPacketDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request is sent; the failure branches in onSuccess
                // undo this step.
                page++;
                initData();
            }
        }, rv);
    }
    /**
     * Starts at 1, so the first initData call fetches page 1 and each later load-more asks for 2,
     * 3 and so on.
     */
    private int page = 1;
    private ArrayList<RedPacketDetailBean.MessageBean> redPacketDetailBeanArrayList = new ArrayList<>();

    @Override
    protected void initData() {
        // Request parameters: the current page number, a fixed page size of 20, and the user's uid
        // and uflag taken from getUserInfo().
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "myintetrallist");
        map.put("pid", getUserInfo().getUid());
        map.put("uflag", getUserInfo().getUflag());
        map.put("page", page);
        map.put("pageSize", "20");
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().member(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody t) {
                        Gson gson = new Gson();
                        try {
                            // The body can only be read once, so the text is kept and parsed
                            // twice: JSONObject reads status and message, and Gson maps the full
                            // bean.
                            String string = t.string();
                            JSONObject jsonObject = new JSONObject(string);
                            String status = jsonObject.getString("status");
                            // Status "1" means data. Status "0" with an empty message ends
                            // load-more. Status "9" opens login and closes this screen. Any other
                            // status shows the server message and fails load-more.
                            if ("1".equals(status)) {
                                RedPacketDetailBean redPacketDetailBean = gson.fromJson(string, RedPacketDetailBean.class);
                                // The summary amounts are set only from the first page, so later
                                // pages never overwrite them.
                                if (page == 1) {
                                    tvyhd.setText(redPacketDetailBean.getKyAmt());
                                    tvqd.setText(redPacketDetailBean.getQdAmt());
                                    tvyq.setText(redPacketDetailBean.getYqAmt());
                                    tvdj.setText(redPacketDetailBean.getDjAmt());
                                }
                                // Rows are appended with no duplicate check. A null message list
                                // makes addAll throw, which the catch below handles as a failed
                                // load.
                                redPacketDetailBeanArrayList.addAll(redPacketDetailBean.getMessage());
                                redPacketDetailAdapter.notifyDataSetChanged();
                                redPacketDetailAdapter.loadMoreComplete();
                            } else if ("0".equals(status)) {
                                redStatusAndMessageBean = gson.fromJson(string, RedStatusAndMessageBean.class);
                                // Under status "0", an empty message marks the last page. A
                                // non-empty message is shown as a toast and fails load-more, so a
                                // tap on its row asks for the same page again.
                                if (TextUtils.isEmpty(redStatusAndMessageBean.getMessage())) {
                                    redPacketDetailAdapter.loadMoreEnd();
                                } else {
                                    ToastUtils.showToast(HuiRedActivity.this, redStatusAndMessageBean.getMessage());
                                    // The page > 1 guard keeps page at 1 or above. For example, a
                                    // failure on page 3 steps back to 2, so the next load-more
                                    // asks for 3 again.
                                    if (page > 1) page--;
                                    redPacketDetailAdapter.loadMoreFail();
                                }
                            } else if ("9".equals(status)) {
                                // Login opens and this screen finishes before the server message
                                // is shown.
                                ActivityUtils.startActivity(LoginActivity.class);
                                finish();
                                ToastUtils.showToast(HuiRedActivity.this, jsonObject.getString("message"));
                            } else {
                                ToastUtils.showToast(HuiRedActivity.this, jsonObject.getString("message"));
                                if (page > 1) page--;
                                redPacketDetailAdapter.loadMoreFail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (page > 1) page--;
                            redPacketDetailAdapter.loadMoreFail();
                        }
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hui_red;
    }

    /**
     * The back image closes the screen.
     */
    @OnClick(R.id.iv_bc)
    public void onViewClicked() {
        finish();
    }
}
