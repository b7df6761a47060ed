/*
 * Shows a paged list of red-package products and a keyword search whose results appear in a second
 * list over it. The main list is filled by initData, which requests the current page and appends
 * it to rpdbList; the adapter's load-more callback raises page and calls initData again. The
 * search box's search key resets searchPage and hbgList, then calls getHbgData, which fills
 * hbgList for rv2. Tapping a search result opens ProductActivity with that row's pid. The back
 * icon either finishes the activity or starts HomeActivity, depending on OtherUIUtil.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.HomeActivity;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.adapter.HbgSearchAdapter;
import com.example.administrator.myonetext.home.adapter.RedPackageBuyBigAdapter;
import com.example.administrator.myonetext.home.bean.HbgBean;
import com.example.administrator.myonetext.home.bean.RedPackageDataBean;
import com.example.administrator.myonetext.utils.NetworkUtil;
import com.example.administrator.myonetext.utils.OtherUIUtil;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class RedPackageBuyActivity extends BaseActivity {

    private ImageView ivBc;
    private EditText edit_search;
    private RecyclerView recyclerView;
    private RedPackageBuyBigAdapter redPackageBuyBigAdapter;
    private LinearLayout llAll;
    /**
     * Page number of the main list. It starts at 1, grows with each load-more, which appends the
     * next page to rpdbList, and steps back when that page fails.
     */
    private int page = 1;
    /**
     * rpdbList is the list handed to redPackageBuyBigAdapter; each response is appended to it and
     * then notifyDataSetChanged is called, so it grows across pages and is never cleared here.
     */
    private List<RedPackageDataBean.MsgBean> rpdbList = new ArrayList<>();//存放通过网络请求拿到的所有数据
    private RecyclerView rv2;
    HbgSearchAdapter hbgSearchAdapter;
    /**
     * Search results shown in rv2. They are emptied before each new search, so rows for one
     * keyword are never mixed with rows for an earlier one.
     */
    private List<HbgBean.MsgBean> hbgList = new ArrayList<>();
    /**
     * Page sent with the keyword query; set back to 1 each time a search is started from the
     * keyboard.
     */
    private int searchPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rpba_layout;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        ivBc = (ImageView) findViewById(R.id.iv_bc);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        //模糊查询结果列表
        rv2 = (RecyclerView) findViewById(R.id.rv2);
        rv2.setLayoutManager(new LinearLayoutManager(this));
        hbgSearchAdapter = new HbgSearchAdapter(R.layout.item_search_hbg, hbgList, this);
        rv2.setAdapter(hbgSearchAdapter);
        hbgSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap goes on only when isFastClick returns true; otherwise it is dropped.
                if (!RegulsrUtils.isFastClick()) {
                    return;
                }
                // Without a network connection the tap does nothing, and no message is shown.
                if (NetworkUtil.isNetworkConnected(RedPackageBuyActivity.this)) {
                    Intent intent = new Intent(RedPackageBuyActivity.this, ProductActivity.class);
                    // position indexes hbgList directly, since rv2's adapter was built on that
                    // list.
                    intent.putExtra("pid", hbgList.get(position).getPid());
                    startActivity(intent);
                }
            }
        });
        llAll = (LinearLayout) findViewById(R.id.ll_all);
        edit_search = (EditText) findViewById(R.id.edit_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ivBc.setOnClickListener(v -> {
            //已有其他界面时直接关闭，否则回到首页
            if (OtherUIUtil.isOtherUIExisting(this)) {
                finish();
            } else {
                startActivity(new Intent(this, HomeActivity.class));
            }
        });
        //edit_search的editor事件，编辑完如何处理
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false in every case
                // leaves any default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(edit_search.getText().toString())) {
                        rv2.setVisibility(View.VISIBLE);
                        KeyboardUtils.hideSoftInput(RedPackageBuyActivity.this);
                        // Paging and old results are reset before the request, because getHbgData
                        // appends to hbgList rather than replacing it.
                        searchPage = 1;
                        hbgList.clear();
                        hbgSearchAdapter.notifyDataSetChanged();
                        //根据搜索框的关键字进行模糊查询
                        getHbgData(edit_search.getText().toString());
                    } else {
                        ToastUtils.showShort("请输入关键字");
                    }
                }
                return false;
            }
        });
        //输入框清空时隐藏查询结果
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box hides rv2 and shows the main list again; hbgList keeps its rows
                // until the next search clears them.
                if (s.length() == 0) {
                    rv2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        redPackageBuyBigAdapter = new RedPackageBuyBigAdapter(R.layout.adapter_rqb_item, rpdbList, this);
        //动态加载更多
        redPackageBuyBigAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request so that initData asks for the next page; if
                // that page fails to parse, the catch block in initData steps it back.
                page++;
                initData();
            }
        }, recyclerView);
        recyclerView.setAdapter(redPackageBuyBigAdapter);
    }

    @Override
    protected void initData() {
        // Each main-list request asks for 4 items on the current page. page is sent as an int, and
        // the other values are sent as strings.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "gethbpromore");
        map.put("page", page);
        map.put("pageSize", "4");
        map.put("cId", "0");
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().redPackageBuyList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody value) throws IOException {
                        Gson gson = new Gson();
                        try {
                            String data = value.string();
                            if (data != null) {
                                JSONObject jsonObject = new JSONObject(data);
                                // getInt throws when "status" is missing or not a number; that
                                // lands in the catch below and is handled as a failed page.
                                int status = jsonObject.getInt("status");
                                if (status == 1) {
                                    RedPackageDataBean redPackageDataBean = gson.fromJson(data, RedPackageDataBean.class);
                                    rpdbList.addAll(redPackageDataBean.getMsg());
                                    redPackageBuyBigAdapter.notifyDataSetChanged();
                                    // A page with items ends this load-more round so that another
                                    // can be asked for, and an empty page stops load-more. For
                                    // example, if page 3 returns 0 items after 8 are loaded,
                                    // loadMoreEnd is called.
                                    if (redPackageDataBean.getMsg().size() > 0) {
                                        redPackageBuyBigAdapter.loadMoreComplete();
                                    } else {
                                        redPackageBuyBigAdapter.loadMoreEnd();
                                    }
                                    // Reached only when even the first page brought nothing. The
                                    // empty layout is set on the parent of llAll.
                                    if (rpdbList.size() < 1) {
                                        redPackageBuyBigAdapter.loadMoreComplete();
                                        redPackageBuyBigAdapter.setEmptyView(R.layout.hms_empty_layout, (ViewGroup) llAll.getParent());
                                    }
                                } else if (status == 0 && rpdbList.size() < 1) {
                                    redPackageBuyBigAdapter.loadMoreEnd();
                                    redPackageBuyBigAdapter.setEmptyView(R.layout.hms_empty_layout, (ViewGroup) llAll.getParent());
                                } else if (status == 0) {
                                    redPackageBuyBigAdapter.loadMoreEnd();
                                }
                            }
                        } catch (Exception e) {
                            // Read or parse failures are logged, the page is stepped back so it
                            // is requested again, and load-more is marked as failed.
                            e.printStackTrace();
                            page--;
                            redPackageBuyBigAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 获取模糊查询数据
     */
    private void getHbgData(String key) {
        // The search asks for 10 results per page for the given keyword. type is sent as an empty
        // string.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "gethbpro");
        map.put("page", searchPage);
        map.put("pageSize", "10");
        map.put("pcid", "0");
        map.put("type", "");
        map.put("keywords", key);//产品关键字
        map.put("fshow", "0");
        RetrofitManager.createRetrofitApi().getHbg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody value) {
                        try {
                            String data = value.string();
                            // An empty body is ignored, so the list and the load-more state stay
                            // as they were.
                            if (!TextUtils.isEmpty(data)) {
                                try {
                                    Gson gson = new Gson();
                                    JSONObject jsonObject = new JSONObject(data);
                                    // The search response is read from "Status" with a capital S,
                                    // unlike the main list's "status". A missing key throws and is
                                    // only logged by the inner catch.
                                    int satus = jsonObject.getInt("Status");
                                    if (satus == 1) {
                                        HbgBean hbgBean = gson.fromJson(data, HbgBean.class);
                                        hbgList.addAll(hbgBean.getMsg());
                                        // The adapter is notified in both branches; a non-empty
                                        // page completes load-more and an empty one ends it.
                                        if (hbgBean.getMsg().size() > 0) {
                                            hbgSearchAdapter.loadMoreComplete();
                                            hbgSearchAdapter.notifyDataSetChanged();
                                        } else {
                                            hbgSearchAdapter.loadMoreEnd();
                                            hbgSearchAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    // Runs for any status, so a status other than 1 with no
                                    // earlier results also ends load-more on rv2.
                                    if (hbgList.size() == 0) {
                                        hbgSearchAdapter.loadMoreEnd();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
