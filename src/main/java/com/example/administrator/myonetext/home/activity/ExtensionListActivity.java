/*
 * Lists the user's promoted products, with search, paging and an empty state. initData first
 * fetches the personal-center record to get dlno, and only after that loads the first page through
 * initProductData. The search action and the adapter's load-more also call initProductData, and
 * all three share page, seach and list. Each successful page is appended to list. Status "5" sends
 * the user to VipActivity and closes this screen, and any other status ends paging and shows an
 * empty layout. Tapping an item opens ProductActivity with the product's pid.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.MyDataRes;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.jiguang.Contant;
import com.example.administrator.myonetext.home.adapter.ExtensionListAdapter;
import com.example.administrator.myonetext.mine.activity.VipActivity;
import com.example.administrator.myonetext.mine.bean.ProductDataBean;
import com.example.administrator.myonetext.myview.CenterEdittext;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
 * 推广列表
 */
public class ExtensionListActivity extends BaseActivity {
    private int page = 1;
    /**
     * Set from the personal-center response and sent as dlno with every product request; it stays
     * null until that response arrives.
     */
    private String dlno;
    private ArrayList<ProductDataBean.MsgBean> list = new ArrayList<>();
    private ExtensionListAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_bc)
    ImageView iv_bc;

    @BindView(R.id.sm)
    SmartRefreshLayout sm;

    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.edit_search)
    CenterEdittext edit_search;
    /**
     * Sent as txtSech; the empty string requests without a keyword, and it changes only when the
     * search action fires.
     */
    private String seach = "";

    @Override
    protected int getLayoutId() {
        return R.layout.actvity_et_layout;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key triggers a query. page is reset to 1 and the list is cleared
                // first, so the results replace the old ones. Returning false leaves the event
                // unconsumed.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.hideSoftInput(ExtensionListActivity.this);
                    seach = edit_search.getText().toString();
                    page=1;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    initProductData();
                }
                return false;
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        adapter = new ExtensionListAdapter(R.layout.extensionlist_item_simple, list, this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click goes on only when RegulsrUtils.isFastClick() returns true; otherwise
                // it is ignored.
                if(!RegulsrUtils.isFastClick()){
                    return;
                }
                Intent intent = new Intent(ExtensionListActivity.this, ProductActivity.class);
                // Concatenating with "" makes the pid extra a String whatever type getPid returns.
                intent.putExtra("pid", list.get(position).getPid() + "");
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is increased before the request, and the new page is appended to list by
                // initProductData.
                page++;
                initProductData();
            }
        }, rv);
        rv.setAdapter(adapter);
        // Attaches the adapter's drag-and-swipe callback to touch events on the list.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rv);


        iv_bc.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        // Identifies the user by appkey, uflag and uid. This response reports success as the int
        // field state, unlike the product request's string Status.
        Map<String, String> map = new HashMap<>();
        map.put("appkey", Contant.APPKEY);
        map.put("uflag", getUserInfo().getUflag());
        map.put("uid", getUserInfo().getUid());
        RetrofitManager.createRetrofitApi().personalCenter(map).compose(this.<ResponseBody>bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) throws IOException {
                try {
                    String jsonData = responseBody.string();
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int code = jsonObject.getInt("state");
                    if (code == 1) {
                        Gson gson = new Gson();
                        MyDataRes res = gson.fromJson(jsonData, MyDataRes.class);
                        if (res != null) {
                            dlno = res.getDlno();
                            initProductData();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Requests one page of 12 products for the current dlno and search keyword, then acts on the
     * response status.
     */
    public void initProductData() {
        Map map = new HashMap<>();
        map.put("flag", "myShop_manage");
        map.put("page", page);
        map.put("pageSize", 12 + "");
        map.put("appkey", Contant.APPKEY);
        map.put("dlno", dlno);
        map.put("txtSech", seach);
        RetrofitManager.createRetrofitApi().member(map).compose(this.<ResponseBody>bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) throws IOException {
                Gson gson = new Gson();
                String jsonString = responseBody.string();
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String status = jsonObject.getString("Status");
                    if ("1".equals(status)) {//成功
                        ProductDataBean dataBean = gson.fromJson(jsonString, ProductDataBean.class);
                        list.addAll(dataBean.getMsg());
                        adapter.notifyDataSetChanged();
                        // loadMoreComplete tells the adapter this page is finished, so it can
                        // request the next one when the end is reached.
                        adapter.loadMoreComplete();
                    } else if ("5".equals(status)) {
                        ActivityUtils.startActivity(VipActivity.class);
                        finish();
                    } else {
                        // Any status other than "1" or "5" stops further load-more and attaches
                        // the empty layout to llAll's parent. For example, a search whose first
                        // page fails shows the empty layout over the already cleared list.
                        adapter.loadMoreEnd();
                        adapter.setEmptyView(R.layout.product_empty_layout, (ViewGroup) llAll.getParent());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
