/*
 * Shows the stores of one category in a refreshable, paged list and opens StoreActivity for the
 * tapped store's bid. onCreateView copies cId and cName from the arguments, initView sets up
 * pull-to-refresh, the adapter, load-more and a header row, and initData fetches a page of ten and
 * appends it to storData. Pull-to-refresh and load-more both drive initData through the shared
 * page counter, and each reply is checked against the page it was sent for before it is used.
 */
package com.example.administrator.myonetext.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.OneDataRes;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.home.adapter.BusinessAdapter;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class StoreFragment extends MyBaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.iv_qs)
    ImageView iv_qs;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Category id sent as "cateid" with every request.
     */
    private String cId;
    private String cName;
    /**
     * One-based page of the next reply to accept; load-more raises it, refresh resets it to 1, and
     * a failure lowers it by one but not below 1.
     */
    private int page =1;
    private BusinessAdapter businessAdapter;
    /**
     * Backing list for the adapter; cleared on refresh, grown only by accepted replies, and
     * indexed by position on item clicks.
     */
    private List<OneDataRes.MsgBean> storData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { //接收传过来的cId，cName
        // getArguments() is null if the fragment was created without arguments, and this line
        // would then throw; a missing "cId" key leaves cId null.
        Bundle arguments = getArguments();
        cId = arguments.getString("cId");
        cName = arguments.getString("cName");




        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    protected void initView(View view) {

        //初始化下拉刷新
        initSmartRefresh();

        //配置RecyclerView
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(llm);

        businessAdapter = new BusinessAdapter(R.layout.store_more_item,storData,getActivity());

        businessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!RegulsrUtils.isFastClick()) return;

                Intent intent = new Intent(getActivity(), StoreActivity.class);
                intent.putExtra("bid",storData.get(position).getBid() + "");
                startActivity(intent);
            }
        });

        //上拉加载更多
        businessAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before loading; initData records this value and compares it with page
                // when the reply comes back.
                page ++;
                initData();
            }
        },rv);


        // Added through the adapter, so the header scrolls with the list; inflated with no parent,
        // so layout_* attributes on its root are not applied.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.ms_rv_hearder, null);
        TextView tv_top = (TextView) headView.findViewById(R.id.tv_top);
        tv_top.setText("更多精选好店等你发现");
        tv_top.setTextColor(Color.parseColor("#ff8f0a"));
        businessAdapter.addHeaderView(headView);

        rv.setAdapter(businessAdapter);


    }

    @Override
    protected void initData() {
        //获取数据
        HashMap<String, Object> map = new HashMap<>();

        map.put("flag","indexbusiness");
        // Unlike MoreStoreFragment, page is sent as a String here, and pageno stays "2" whichever
        // page is asked for.
        map.put("page",""+ page);
        map.put("pageSize",""+ "10");
        map.put("pageno","2");
        map.put("pcid","0");
        map.put("cateid",cId);
        // Captured because the callback runs later on the main thread, by which time load-more or
        // refresh may have changed page.
        final int requestPage = page;
        RetrofitManager.createRetrofitApi().businessData(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // A reply for a page other than the current one is stale, e.g. after a refresh.
                        if (requestPage != page) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            String json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            // getString turns a numeric Status into text, so both 1 and "1" in the
                            // JSON pass the check.
                            String status = jsonObject.getString("Status");
                            if ("1".equals(status)){
                                OneDataRes oneDataRes = gson.fromJson(json, OneDataRes.class);
                                // Items are appended before the empty check, so an empty page adds
                                // nothing but still ends load-more.
                                storData.addAll(oneDataRes.getMsg());

                                // An empty page ends load-more. A status other than 1 fails
                                // load-more and steps the page back.
                                if (oneDataRes.getMsg().size() == 0){
                                    businessAdapter.loadMoreEnd();
                                }else {
                                    businessAdapter.loadMoreComplete();
                                }
                                businessAdapter.notifyDataSetChanged();
                            }else {
                                if (page > 1) page--;
                                businessAdapter.loadMoreFail();
                            }

                            // The empty image follows the whole list, not this page: it shows only
                            // while storData is empty, such as after a refresh whose first page
                            // came back empty.
                            if (storData.size() > 0){
                                iv_qs.setVisibility(View.GONE);
                            }else {
                                iv_qs.setVisibility(View.VISIBLE);
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            // Errors reading the body or finding a key get the same rollback as a
                            // bad Status; iv_qs keeps whatever visibility it had.
                            if (page > 1) page--;
                            businessAdapter.loadMoreFail();
                        }

                    }
                });
    }

    private void initSmartRefresh(){
        setMaterialHeader(srl);
        // The refresh layout's own load-more is off because paging comes from the adapter's
        // load-more.
        srl.setEnableLoadmore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page goes back to 1 before initData so the new request is for page 1 and any
                // reply still in flight for an older page is dropped.
                page = 1;
                storData.clear();
                businessAdapter.notifyDataSetChanged();
                initData();
                // Called right after the request starts, so the header closes without waiting for
                // the reply.
                srl.finishRefresh();
            }
        });
    }

    @Override
    protected int setView() {
        return R.layout.fragment_store_more_layout;
    }
}
