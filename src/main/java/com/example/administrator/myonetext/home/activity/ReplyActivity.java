/*
 * Shows the replies to one comment, named by the "id" extra, ten per page, with pull-to-refresh
 * and load-more from a SmartRefreshLayout. getReply builds a JSON body with the comment id, the
 * member id and the page, posts it, and appends parsed replies to list, which backs replyAdapter.
 * Refresh, and a return from EditCommentActivity, both reset page to 1 and clear list before
 * calling getReply. Load-more raises page first, and any failed request steps page back so the
 * same page is asked for again.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.adapter.ReplyAdapter;
import com.example.administrator.myonetext.home.bean.ReplyBean;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ll_pj)
    LinearLayout llPj;
    /**
     * Comment id read from the intent; it is sent as i_commentId and handed on to
     * EditCommentActivity.
     */
    String id;
    /**
     * 1-based page number for getReply; the step-back code only lowers it while it is above 1, so
     * it never drops below 1.
     */
    int page = 1;
    ArrayList<ReplyBean.MessageBean> list = new ArrayList<>();
    ReplyAdapter replyAdapter;
    String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ra_layout;
    }

    @Override
    protected void initToobar() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        setToolbarTitle(name + "的评价", "返回");
    }

    @Override
    protected void initView() {
        setMaterialHeader(smart);
        View header = getLayoutInflater().inflate(R.layout.header_comment, null);
        llPj.setOnClickListener(v -> {
            Intent intent = new Intent(ReplyActivity.this, EditCommentActivity.class);
            intent.putExtra("id", id);
            // Request code 100 is the one onActivityResult checks before reloading.
            startActivityForResult(intent, 100);//开启接收回调
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page is reset and the list is cleared before the request, so the fresh first
                // page is not appended after the old rows.
                page = 1;
                list.clear();
                replyAdapter.notifyDataSetChanged();
                getReply();
                // The header is closed after 1000 ms whatever the request does, so it can close
                // before or after the data arrives.
                smart.finishRefresh(1000);
            }
        });
        smart.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request so that getReply fetches the next page; the
                // same fixed 1000 ms close follows.
                page++;
                getReply();
                smart.finishLoadmore(1000);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        replyAdapter = new ReplyAdapter(R.layout.item_reply_layout, list, this);
        // The inflated header sits above the reply rows in the same RecyclerView.
        replyAdapter.setHeaderView(header);
        rv.setAdapter(replyAdapter);

    }

    @Override
    protected void initData() {
        getReply();
    }

    public void getReply() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flag", "getcommentrecover");
            jsonObject.put("appkey", "YOUR_APP_KEY");
            jsonObject.put("i_commentId", id);
            // A logged-in user's uid is sent as i_memberId, and "0" is sent when no user info is
            // present.
            if (hasUserInfo()) {
                jsonObject.put("i_memberId", getUserInfo().getUid());
            } else {
                jsonObject.put("i_memberId", "0");
            }
            jsonObject.put("page", page);
            jsonObject.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The parameters are sent as a UTF-8 JSON request body rather than as form fields.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        //创建一个请求实体对象 RequestBody
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        RetrofitManager.createRetrofitApi().getHotelSet(body).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // Stream errors step the page back, so the next load-more asks for the failed
                    // page again; page 1 is left unchanged.
                    if (page > 1) page--;
                })
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody value) {
                        if (value != null) {
                            try {
                                Gson gson = new Gson();
                                String json = value.string();
                                JSONObject jsonObject1 = new JSONObject(json);
                                String status = jsonObject1.getString("status");
                                // status is compared as a string. Any value but "1" on a later
                                // page steps page back; for example, a failed page 3 leaves page
                                // at 2, and the next load-more asks for 3 again.
                                if ("1".equals(status)) {
                                    ReplyBean replyBean = gson.fromJson(json, ReplyBean.class);
                                    list.addAll(replyBean.getMessageList());
                                    replyAdapter.notifyDataSetChanged();
                                } else if (page > 1) {
                                    page--;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A body that cannot be read or parsed is treated like a failed
                                // page.
                                if (page > 1) page--;
                            }
                        }

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so returning from EditCommentActivity with any result
        // code, including a cancel, reloads from page 1.
        if (requestCode == 100) {
            page=1;
            list.clear();
            replyAdapter.notifyDataSetChanged();
            getReply();//评论后重新加载数据
        }
    }
}
