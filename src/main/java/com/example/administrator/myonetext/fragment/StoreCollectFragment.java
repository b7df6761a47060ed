/*
 * The store tab of the user's collection. Pages of followed stores are requested with the member
 * call and appended to one list that a BusinessAdapter shows. Pull-to-refresh resets to page 1,
 * and scrolling to the end asks for the next page. A tap opens StoreActivity for that store's bid.
 * A status 9 reply sends the user to login and closes the host activity.
 */
package com.example.administrator.myonetext.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.OneDataRes;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.home.adapter.BusinessAdapter;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.utils.JSONUtils;
import com.example.administrator.myonetext.utils.RegulsrUtils;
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
 * 我的收藏的店铺页签：myconllection（type=2）列出关注的店铺，点一行进店铺页，在那里取消关注。
 */
public class StoreCollectFragment extends MyBaseFragment {
    private RecyclerView rv;
    private View iv_qs;
    private BusinessAdapter adapter;
    private List<OneDataRes.MsgBean> stores = new ArrayList<>();
    /**
     * Page number sent with each request. Refresh sets it to 1 and load-more adds 1 before the
     * call, so the reply handler can tell a first page from a later one by this value.
     */
    private int page = 1;

    @Override
    protected int setView() {
        return R.layout.fragment_store_more_layout;
    }

    @Override
    protected void initView(View view) {
        rv = view.findViewById(R.id.rv);
        iv_qs = view.findViewById(R.id.iv_qs);
        SmartRefreshLayout srl = view.findViewById(R.id.srl);
        setMaterialHeader(srl);
        // The refresh layout's own load-more is off because paging runs through the adapter's
        // load-more listener set in initData.
        srl.setEnableLoadmore(false);
        srl.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initStoreData();
            // The spinner is stopped at once, not when the reply arrives.
            refreshLayout.finishRefresh();
        });
    }

    @Override
    protected void initData() {
        adapter = new BusinessAdapter(R.layout.store_more_item, stores, getActivity());
        adapter.setOnItemClickListener((a, view, position) -> {
            // The click goes on only when RegulsrUtils.isFastClick() returns true; otherwise it is
            // dropped.
            if (!RegulsrUtils.isFastClick()) return;
            Intent intent = new Intent(getActivity(), StoreActivity.class);
            intent.putExtra("bid", stores.get(position).getBid());
            startActivity(intent);
        });
        adapter.setOnLoadMoreListener(() -> {
            // Example: after page 1 filled 12 rows, reaching the end sets page to 2. A status 0
            // reply then calls loadMoreEnd and the list keeps its 12 rows.
            page++;
            initStoreData();
        }, rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        initStoreData();
    }

    private void initStoreData() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("flag", "myconllection");
        // The logged-in user's uid is sent as pid, so this tab assumes a user is logged in.
        paramsMap.put("pid", getUserInfo().getUid());
        paramsMap.put("page", page);
        paramsMap.put("pageSize", "12");
        paramsMap.put("type", "2");
        paramsMap.put("appkey", "YOUR_APP_KEY");
        paramsMap.put("uflag", getUserInfo().getUflag());
        RetrofitManager.createRetrofitApi().member(paramsMap)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException, JSONException {
                        JSONObject object = new JSONObject(body.string());
                        int status = object.getInt("status");
                        // The list is cleared on page 1 before the status is checked, so a refresh
                        // whose reply is status 0 or 9 leaves the list empty.
                        if (page == 1) {
                            stores.clear();
                        }
                        // 1 adds the page; 0 is the end of the list; 9 opens login.
                        if (status == 1) {
                            stores.addAll(JSONUtils.GsonjsonToArrayList(object.getString("message"), OneDataRes.MsgBean.class));
                            adapter.loadMoreComplete();
                        } else if (status == 9) {
                            ActivityUtils.startActivity(LoginActivity.class);
                            // finish is called on the host activity, so the whole screen closes
                            // behind the login page.
                            getActivity().finish();
                        } else {
                            adapter.loadMoreEnd();
                        }
                        adapter.notifyDataSetChanged();
                        // iv_qs is the empty-state view, shown only when no store is left in the
                        // list.
                        iv_qs.setVisibility(stores.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
