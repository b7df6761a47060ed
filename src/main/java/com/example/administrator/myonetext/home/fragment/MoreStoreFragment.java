/*
 * Shows a paged list of stores for one "type" argument, ten per request, and opens StoreActivity
 * for the tapped store's bid. initView registers with EventBus, builds the adapter over the shared
 * list and hooks load-more, which raises page and calls initData. initData posts the query and
 * appends each good page to list. String events from EventBus either clear or set keywords and
 * restart from page one through onEventData. The request callback uses adapter and iv_empty, so
 * initView has to run before initData.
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
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.home.adapter.HomeMoreStoreAdapter;
import com.example.administrator.myonetext.home.bean.MoreStoreBean;
import com.example.administrator.myonetext.utils.MyLinearLayoutManager;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MoreStoreFragment extends MyBaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    /**
     * One-based page sent to the server; load-more raises it before the request and a failed
     * request lowers it again, never below 1.
     */
    private int page =1;
    /**
     * Filled from the arguments in initView; newInstance is where the value is put into them.
     */
    private String type = "";
    private HomeMoreStoreAdapter adapter;
    /**
     * Backing list handed to the adapter; it is appended to and cleared in place, never
     * reassigned, and item clicks index into it by position.
     */
    private List<MoreStoreBean.MsgBean> list =new ArrayList<>();
    /**
     * Search text sent with each request; empty until a "jxsearch" event sets it, and reset to
     * empty on "jxrefresh".
     */
    private String keywords = "";
    @Override
    protected void initView(View view) {
        //注册Eventbus
        EventBus.getDefault().register(this);
        //接受传过来的参数
        Bundle arguments = getArguments();
        // getArguments() is null when the fragment was made without newInstance, and this line
        // would then throw.
        type = arguments.getString("type");
        rv.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        adapter = new HomeMoreStoreAdapter(R.layout.store_more_item,list,getActivity());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), StoreActivity.class);
                // The bid goes out as a String extra, whatever type getBid returns.
                intent.putExtra("bid",list.get(position).getBid() + "");
                startActivity(intent);
            }
        });



        //上拉加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; initData steps it back if that page fails, so the
                // next load-more asks for the same page again.
                page ++;
                initData();
            }
        },rv);



        rv.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        //准备参数
        Map<String,Object> params = new HashMap<>();

        // Every request asks for a fixed page size of 10 with pcid "0"; page is put as an int
        // while the other values are strings.
        params.put("flag","typebusiness");
        params.put("page",page);
        params.put("pageSize","10");
        params.put("pcid","0");
        params.put("type",type);
        params.put("keywords",keywords);

        //获取数据
        RetrofitManager.createRetrofitApi().businessData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String resData = responseBody.string();
                            if (resData != null){

                                //解析
                                JSONObject jsonObject = new JSONObject(resData);
                                int status = jsonObject.getInt("Status");
                                //拿到数组
                                jsonObject.getJSONArray("Msg");


                                //使用Gson解析
                                Gson gson = new Gson();
                                MoreStoreBean moreStoreBean = gson.fromJson(resData, MoreStoreBean.class);
                                List<MoreStoreBean.MsgBean> been = moreStoreBean.getMsg();

                                //这里要控制没有数据时的逻辑
                                if (page == 1 && been.size() == 0){
                                     // Only an empty first page shows the empty image; an empty
                                     // later page just ends paging and the items already loaded
                                     // stay visible.
                                     iv_empty.setVisibility(View.VISIBLE);
                                }else {
                                     iv_empty.setVisibility(View.GONE);
                                }

                                // An empty page ends load-more and returns before Status is looked
                                // at, so this holds whatever Status says.
                                if (been.size() == 0){
                                     adapter.loadMoreEnd();
                                     return;
                                }


                                // A non-empty page with a status other than 1 adds nothing and
                                // fails the load-more.
                                if (status == 1){
                                    list.addAll(been);
                                    adapter.notifyDataSetChanged();
                                    adapter.loadMoreComplete();
                                }else {
                                    // Example: load-more moved page from 2 to 3; a failed page 3
                                    // puts page back to 2, and the next load-more requests 3
                                    // again.
                                    if (page > 1) page--;
                                    adapter.loadMoreFail();
                                }



                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            // Same rollback when the body cannot be read or parsed, for instance
                            // when Status or Msg is missing from the JSON.
                            if (page > 1) page--;
                            adapter.loadMoreFail();
                        }
                    }
                });




    }

    @Override
    protected int setView() {
        return R.layout.more_store_fragment;
    }

    /**
     * Puts type into the arguments that initView reads.
     */
    public static MoreStoreFragment newInstance(String type) {
        
        Bundle args = new Bundle();
        args.putString("type",type);
        MoreStoreFragment fragment = new MoreStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }


    //EventData
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String data){
        //判断是我哪里的反馈
        if (("jxrefresh").equals(data)){
            // The exact string "jxrefresh" is checked first and clears the search; any other
            // string containing "jxsearch" becomes the keywords with every "jxsearch" removed, so
            // "jxsearchshoes" searches for "shoes".
            keywords = "";
            onEventData();
        }else if(data.contains("jxsearch")){
            keywords = data.replace("jxsearch","");
            onEventData();
        }
    }

    //刷新方法
    public void onEventData() {
        // Page goes back to 1 and the list is emptied before the request, so the new results
        // replace the old ones instead of being appended to them.
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView; EventBus rejects registering the same subscriber
        // twice, so the two calls must stay matched.
        EventBus.getDefault().unregister(this);
    }
}
