/*
 * Shows the signed-in user's red-packet detail entries as a list that loads one page at a time.
 * initView creates the adapter over a list it shares with initData and registers a load-more
 * listener that moves page forward and calls initData again. initData posts the current page with
 * the user's ids and reads the reply on the main thread: status "1" appends that page's entries,
 * and status "0" either ends paging or reports a failed load. initView must run before any reply
 * arrives, because the callback uses the adapter it creates.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.mine.adapter.RedPacketDetailAdapter;
import com.example.administrator.myonetext.mine.bean.RedPacketDetailBean;
import com.example.administrator.myonetext.mine.bean.RedStatusAndMessageBean;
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

public class RedPacketDetailActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView rv;
    private RedPacketDetailAdapter redPacketDetailAdapter;
    /**
     * The adapter is built over this list. Replies append to it and then call
     * notifyDataSetChanged, so rows from earlier pages stay and the new ones are added below them.
     */
    private ArrayList<RedPacketDetailBean.MessageBean> redPacketDetailBeanArrayList = new ArrayList<>();
    /**
     * The page to request, starting at 1. The load-more listener raises it before each further
     * request, and a failed page lowers it again.
     */
    private int page = 1;
    private RedStatusAndMessageBean redStatusAndMessageBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redmessage;
    }

    @Override
    protected void initToobar() {

        setToolbarTitle("红包明细", "   ");
    }

    @Override
    protected void initView() {


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        redPacketDetailAdapter = new RedPacketDetailAdapter(R.layout.item_reddetail_layout, redPacketDetailBeanArrayList);
        rv.setAdapter(redPacketDetailAdapter);

        // Each time the list reaches its end, the next page is requested. For example, after page
        // 1 has loaded, page becomes 2 and initData sends page=2 with the same 20-row page size.
        redPacketDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                initData();
            }
        },rv);
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "myintetrallist");
        map.put("pid", getUserInfo().getUid());
        map.put("uflag", getUserInfo().getUflag());
        // page goes in as an int while pageSize is a string; both end up in the same form map.
        map.put("page", page);
        map.put("pageSize", "20");
        map.put("appkey", "APP_KEY_PLACEHOLDER");
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the adapter may be touched. bindToLifecycle stops delivery once the activity's lifecycle
        // ends.
        RetrofitManager.createRetrofitApi()
                .member(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        String string = null;
                        try {
                            string = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // status stays null when the body cannot be read as JSON with a "status"
                        // field. Neither branch below then runs, and the load-more footer keeps
                        // its current state.
                        String status = null;
                        try {
                            status = new JSONObject(string).getString("status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(status)) {
                            // Only a "1" reply is parsed into the page bean, and its message list
                            // holds that page's rows.
                            RedPacketDetailBean redPacketDetailBean = gson.fromJson(string, RedPacketDetailBean.class);
                            redPacketDetailBeanArrayList.addAll(redPacketDetailBean.getMessage());
                            redPacketDetailAdapter.notifyDataSetChanged();
                            redPacketDetailAdapter.loadMoreComplete();//结束加载更多
                        } else if ("0".equals(status)) {
                            // A "0" reply is parsed again as a plain status-and-message bean,
                            // because it carries no rows.
                            redStatusAndMessageBean = gson.fromJson(string, RedStatusAndMessageBean.class);
                            // An empty message ends paging. A non-empty one is shown as a toast
                            // and the load-more fails, with the page stepped back, so a tap on the
                            // footer asks for the same page again.
                            if (TextUtils.isEmpty(redStatusAndMessageBean.getMessage())) {
                                redPacketDetailAdapter.loadMoreEnd();
                            } else {
                                ToastUtils.showToast(RedPacketDetailActivity.this, redStatusAndMessageBean.getMessage());
                                if (page > 1) page--;
                                redPacketDetailAdapter.loadMoreFail();
                            }
                        }
                    }
                });
    }
}
