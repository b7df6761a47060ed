/*
 * Lists products of one type in pages of 10, with a keyword filter that EventBus string events can
 * set or clear. initView reads the type argument, registers for events, and wires item taps to
 * ProductActivity and load-more to initData. initData requests the current page with the current
 * keywords and appends results to the list the adapter shares. A search or refresh event sets
 * keywords, then onEventData resets page and list before reloading, so a new search starts from
 * page 1 on an empty list.
 */
package com.example.administrator.myonetext.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.home.adapter.HomeMoreProductAdapter;
import com.example.administrator.myonetext.home.bean.HomeBottomBean;
import com.example.administrator.myonetext.utils.JSONUtils;
import com.example.administrator.myonetext.utils.MyLinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MoreProFragment extends MyBaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * 1-based page sent with each request; raised by load-more and lowered again when the reply is
     * not usable.
     */
    private int page = 1;
    private String type = "";
    private HomeMoreProductAdapter adapter;
    private List<HomeBottomBean.MsgBean.ProsBean> list = new ArrayList<>();
    /**
     * Sent with every request; set or cleared only by the EventBus events below.
     */
    private String keywords = "";
    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    @Override
    protected int setView() {
        return R.layout.more_pro_fragment;
    }

    @Override
    protected void initView(View rootView) {
        EventBus.getDefault().register(this);
        // getArguments must be non-null, so the fragment has to be created through newInstance.
        type = getArguments().getString("type");

        rv.setLayoutManager(new MyLinearLayoutManager(getActivity()));

        adapter = new HomeMoreProductAdapter(R.layout.home_more_pro_item, list, getActivity());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent in = new Intent(getActivity(), ProductActivity.class);
                in.putExtra("pid", list.get(position).getPid());
                startActivity(in);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request and is lowered again if the reply is not
                // usable.
                page++;
                initData();
            }
        }, rv);
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // A raw Map lets page go as an Integer while the other values are strings.
        Map map = new HashMap<>();
        map.put("flag", "typeproduct");
        map.put("page", page);
        map.put("pageSize", "10");
        map.put("pcid", "0");
        map.put("type", type);
        map.put("fshow", "2");
        map.put("keywords", keywords);
        RetrofitManager.createRetrofitApi().productList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException {
                        try {
                            String string = body.string();
                            if (string != null) {
                                JSONObject jsonObject = new JSONObject(string);
                                int Status = jsonObject.getInt("Status");
                                // "Msg" must be a JSON array; any other shape throws and takes the
                                // catch path, which undoes the page bump.
                                List<HomeBottomBean.MsgBean.ProsBean> proList = JSONUtils.jsonArrayToListBean(HomeBottomBean.MsgBean.ProsBean.class, jsonObject.getJSONArray("Msg"));
                                // The empty image shows only for an empty first page; an empty
                                // later page keeps it hidden.
                                if (page == 1 && proList.size() == 0) {
                                    iv_empty.setVisibility(View.VISIBLE);
                                } else {
                                    iv_empty.setVisibility(View.GONE);
                                }
                                // An empty page ends paging before the status is checked, and page
                                // is not rolled back: an empty page 4 calls loadMoreEnd and page
                                // stays 4.
                                if (proList.size() == 0) {
                                    adapter.loadMoreEnd();
                                    return;
                                }
                                if (Status == 1) {
                                    list.addAll(proList);
                                    adapter.notifyDataSetChanged();
                                    adapter.loadMoreComplete();
                                } else {
                                    // Undoes the page bump so a retry asks for the same page; page
                                    // 1 is never lowered.
                                    if (page > 1) page--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (page > 1) page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    public static MoreProFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        MoreProFragment fragment = new MoreProFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The exact string "jxrefresh" clears the keywords. Any string containing "jxsearch" has that
     * marker removed and the rest kept as keywords, so "jxsearchtea" searches for "tea". Every
     * registered instance reacts to the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String str) {
        if ("jxrefresh".equals(str)) {
            keywords = "";
            onEventData();
        } else if (str.contains("jxsearch")) {
            keywords = str.replace("jxsearch", "");
            onEventData();
        }
    }

    /**
     * Resets paging and empties the shown list before reloading, so the reply is appended from
     * page 1.
     */
    public void onEventData() {
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register call in initView, so each created view registers
        // exactly once.
        EventBus.getDefault().unregister(this);
    }
}
