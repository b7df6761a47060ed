/*
 * Shows a hotel's review summary and a paged, filterable list of its comments, five per request.
 * initView reads the hotel passed under "msg", fills the score views and wires the list,
 * pull-to-refresh, load-more and tab handlers. initData then asks for the first page. Every reload
 * path resets page to 1, clears messageBeanArrayList and calls getComment, which posts a JSON
 * request and appends the matching response on the main thread. The shared fields page, generation
 * and type decide which request a response belongs to, and flag makes the count tabs appear just
 * once.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.adapter.HotelCommentAdapter2;
import com.example.administrator.myonetext.home.bean.HotelCommentBean;
import com.example.administrator.myonetext.home.bean.HotelImageMessageBean;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAactivity extends BaseActivity {

    @BindView(R.id.tv_pf)
    TextView tvPf;
    @BindView(R.id.tv_bq1)
    TextView tvBq1;
    @BindView(R.id.tv_bq2)
    TextView tvBq2;
    @BindView(R.id.progress_1)
    ProgressBar progress1;
    @BindView(R.id.progress_2)
    ProgressBar progress2;
    @BindView(R.id.progress_3)
    ProgressBar progress3;
    @BindView(R.id.progress_4)
    ProgressBar progress4;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartrl)
    SmartRefreshLayout smartrl;
    /**
     * Hotel passed by the caller. getComment reads its bid, so initView must set it before any
     * request.
     */
    HotelImageMessageBean msg;
    /**
     * Backing list shared with the adapter and indexed by reply clicks. It is cleared by the
     * reload paths and appended only by accepted responses.
     */
    List<HotelCommentBean.MessageBean> messageBeanArrayList = new ArrayList<>();
    HotelCommentAdapter2 hotelCommentAdapter;
    /**
     * Next page to ask for. It starts at 1 and grows by one per accepted response.
     */
    int page = 1;
    /**
     * Bumped whenever a request for page 1 starts, so responses to earlier lists are ignored.
     */
    int generation = 0;
    /**
     * Comment filter sent as i_cType. It holds the selected tab index as text, and is "0" before
     * any tab is chosen.
     */
    String type = "0";
    /**
     * True until the first accepted response has added the tabs.
     */
    boolean flag = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ca_layout;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("网友评论", "返回");
    }

    @Override
    protected void initView() {
        setMaterialHeader(smartrl);
        msg = (HotelImageMessageBean) getIntent().getSerializableExtra("msg");
        HotelImageMessageBean.HotelInfoBean messageBean = msg.getHotelInfo();
        tvPf.setText(messageBean.getPingfen());
        tvBq1.setText(messageBean.getSign1());
        tvBq2.setText(messageBean.getSign2());
        // Each sub-score string is parsed and cut to an int, so "4.7" shows as 4 on the bar. The
        // strings must parse as numbers.
        progress1.setProgress((int)Double.parseDouble(messageBean.getB_sppf()));
        progress2.setProgress((int)Double.parseDouble(messageBean.getB_fwpf()));
        progress3.setProgress((int)Double.parseDouble(messageBean.getB_sxpf()));
        progress4.setProgress((int)Double.parseDouble(messageBean.getB_kfpf()));

        LinearLayoutManager myLlm = new LinearLayoutManager(this);
        myLlm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(myLlm);
        hotelCommentAdapter = new HotelCommentAdapter2(R.layout.item_pj2_layout,messageBeanArrayList,this);
        // Only taps on the ll_reply child are handled. They open ReplyActivity with the comment's
        // I_Id and user name, and request code 100 brings control back to onActivityResult.
        hotelCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               switch (view.getId()){
                   case R.id.ll_reply:
                       Intent intent = new Intent(context,ReplyActivity.class);
                       intent.putExtra("id",messageBeanArrayList.get(position).getI_Id());
                       intent.putExtra("name",messageBeanArrayList.get(position).getUserName());
                       startActivityForResult(intent,100);
                       break;
               }
            }
        });
        rv.setAdapter(hotelCommentAdapter);
        smartrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request keeps old rows from showing while page
                // 1 loads.
                page = 1;
                messageBeanArrayList.clear();
                hotelCommentAdapter.notifyDataSetChanged();
                getComment();
                // Ends the refresh spinner after 1000 ms whether or not the response has arrived.
                smartrl.finishRefresh(1000);

            }
        });
        smartrl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more appends the next page to the current list. page already points at it.
                getComment();
                // As with refresh, the spinner stops on a timer, not on the response.
                smartrl.finishLoadmore(1000);
            }
        });

        tablayout.setTabTextColors(ContextCompat.getColor(this,R.color.black),ContextCompat.getColor(this,R.color.yellow2));
        tablayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this,R.color.yellow2));
        // The indicator height is given in pixels.
        tablayout.setSelectedTabIndicatorHeight(6);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                page = 1;
                messageBeanArrayList.clear();
                hotelCommentAdapter.notifyDataSetChanged();
                // The tab index becomes the filter, so selecting the third tab sends i_cType "2".
                type = tab.getPosition()+"";
                getComment();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });




    }

    @Override
    protected void initData() {
        getComment();
    }

    /**
     * Requests one page of comments for the current type and page and appends it. Only a response
     * with status "1" to the latest request for the current list changes the list and advances
     * page. Any other status, or a parse failure, leaves the list as it was.
     */
    public void getComment() {
        JSONObject object = new JSONObject();
        try {
            object.put("flag", "getcomment");
            object.put("appkey", "YOUR_APP_KEY");
            object.put("i_bid", msg.getHotelInfo().getBid());
            // Logged-in users send their uid as i_Pid, and anyone else sends "0".
            if (hasUserInfo()) {
                object.put("i_Pid", getUserInfo().getUid());
            } else {
                object.put("i_Pid", "0");
            }
            object.put("i_proId", "0");
            object.put("i_cType", type);
            object.put("page", page);
            object.put("pageSize", "5");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only a first-page request starts a new list, so only it bumps generation. Load-more
        // keeps the current generation.
        if (page == 1) {
            generation++;
        }
        // Both values are captured now because page and generation may change before the reply.
        // Example: page 1 is requested under generation 1, then the user picks another tab and
        // generation becomes 2, so the old reply fails the check below. In another case, two
        // load-more calls for page 2 both capture 2. The first reply moves page to 3, and the
        // second is dropped.
        final int requestGeneration = generation;
        final int requestPage = page;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RetrofitManager.createRetrofitApi().getHotelSet(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody t) {
                        if (t != null) {
                            try {
                                // The body is read once into json, which feeds both the status
                                // check and Gson.
                                String json = t.string();
                                String status = new JSONObject(json).getString("status");
                                if ("1".equals(status) && requestGeneration == generation && requestPage == page) {
                                    HotelCommentBean msg = new Gson().fromJson(json, HotelCommentBean.class);
                                    messageBeanArrayList.addAll(msg.getMessage());
                                    // page advances only here, so a dropped or failed response
                                    // leaves it on the same page for the next try.
                                    page++;
                                    hotelCommentAdapter.notifyDataSetChanged();

                                    // Tabs with the counts are only added after the first response
                                    if(flag){
                                        // The counts come from the first accepted response and are
                                        // not refreshed by later ones.
                                        tablayout.addTab(tablayout.newTab().setText("全部"+" ("+msg.getAllCnt()+")"));
                                        tablayout.addTab(tablayout.newTab().setText("晒图"+" ("+msg.getPicCnt()+")"));
                                        tablayout.addTab(tablayout.newTab().setText("差评"+" ("+msg.getChaCnt()+")"));
                                        tablayout.addTab(tablayout.newTab().setText("最近"));
                                        flag = false;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from the reply click. Any result code, even a cancel, reloads the
        // list from page 1 with the current filter.
        switch (requestCode){
            case 100:
                page=1;
                messageBeanArrayList.clear();
                hotelCommentAdapter.notifyDataSetChanged();
                getComment();
                smartrl.finishRefresh(1000);
                break;
        }
    }
}
