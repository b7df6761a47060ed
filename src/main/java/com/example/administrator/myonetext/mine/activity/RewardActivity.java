/*
 * Shows the user's reward records in two switchable lists, one for gettype "1" (left) and one for
 * gettype "2" (right). Each list has its own backing list, adapter and page counter. The shared
 * field page carries whichever counter was just raised into rewardData. initView reads the intent
 * extras and makes one side visible. initData builds both adapters and then requests page 1 of
 * both types. The reply callback uses the request's type to choose which list and which adapter to
 * update. Clicks on the header switch sides, close the screen or share.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.mine.adapter.RewardAdapter;
import com.example.administrator.myonetext.mine.bean.RewardBean;
import com.example.administrator.myonetext.utils.ShareUtil;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardActivity extends BaseActivity {


    @BindView(R.id.iv_bc)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.ll_l)
    LinearLayout llL;
    @BindView(R.id.ll_r)
    LinearLayout llR;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    /**
     * The "show" extra: "left" opens on the left list, and any other value, including a missing
     * extra, opens on the right.
     */
    private String show;
    /**
     * gettype values sent to the server. The callback also compares the type with "1" to route a
     * reply to the left list.
     */
    private String ltype = "1";
    private String rtype = "2";
    private RewardAdapter rewardAdapterL;
    private RewardAdapter rewardAdapterR;
    /**
     * Replaced in initView by the "dl" extra, which is null if that extra is absent. The share
     * button passes it on.
     */
    private String dl = "0";
    /**
     * The page number that rewardData actually sends. Each load-more listener copies its own
     * counter here just before calling rewardData. It is 1 for the two first requests.
     */
    private int page = 1;
    /**
     * Separate counters for the two lists, so paging one side does not move the other. For
     * example, after two loads on the left and one on the right, pagel is 3 and pager is 2.
     */
    private int pagel = 1;
    private int pager = 1;
    private List<RewardBean.MessageBean> leftList = new ArrayList<RewardBean.MessageBean>();
    private List<RewardBean.MessageBean> rightList = new ArrayList<RewardBean.MessageBean>();
    private String fx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        // ztxAmt is shown as-is in tvShow. It is read only from the intent, not from any reply.
        show = getIntent().getStringExtra("show");
        String ztx = getIntent().getStringExtra("ztxAmt");
        dl = getIntent().getStringExtra("dl");
        fx = getIntent().getStringExtra("fx");
        tvShow.setText(ztx);
        // Only the chosen side is made visible here; nothing is hidden at this point.
        if ("left".equals(show)) {
            iv1.setVisibility(View.VISIBLE);
            rvLeft.setVisibility(View.VISIBLE);
        } else {
            iv2.setVisibility(View.VISIBLE);
            rvRight.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void initData() {
        // The layout managers and adapters are set up here, before the first requests, so replies
        // always find an adapter for their type.
        rvLeft.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        rvRight.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rewardAdapterL = new RewardAdapter(R.layout.reward_item_layout, leftList, context, "1");
        rewardAdapterR = new RewardAdapter(R.layout.reward_item_layout, rightList, context, "2");
        // The listener raises pagel and copies it into page before calling rewardData. Because
        // rewardData reads page when it builds the body, a later change to page by the other side
        // cannot alter this request.
        rewardAdapterL.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pagel++;
                page = pagel;
                rewardData(ltype);
            }
        }, rvLeft);
        rewardAdapterR.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pager++;
                page = pager;
                rewardData(rtype);
            }
        }, rvRight);
        rvLeft.setAdapter(rewardAdapterL);
        rvRight.setAdapter(rewardAdapterR);

        // Both first pages are fetched at once. Each reply goes to its own list whichever one
        // arrives first.
        rewardData(ltype);
        rewardData(rtype);
    }

    /**
     * Fetches one page of the given type, using the current value of page. type picks both the
     * gettype parameter and, in the callback, which list and adapter the reply fills.
     */
    private void rewardData(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flag", "mymoneyyqhylist");
            jsonObject.put("pid", getUserInfo().getUid());
            jsonObject.put("uflag", getUserInfo().getUflag());
            jsonObject.put("appkey", "APP_KEY_PLACEHOLDER");
            jsonObject.put("gettype", type);
            jsonObject.put("page", page);
            jsonObject.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the form maps used elsewhere, this endpoint gets the parameters as a UTF-8 JSON
        // body.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitManager.createRetrofitApi()
                .getInvite(requestBody)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            // Any failure while reading or parsing the reply is caught below and
                            // only printed. The lists then stay as they were.
                            String string = responseBody.string();
                            String status = new JSONObject(string).getString("status");
                            // A reply whose status is not "1" changes neither list nor either
                            // load-more footer.
                            if ("1".equals(status)) {
                                RewardBean rewardBean = gson.fromJson(string, RewardBean.class);
                                List<RewardBean.MessageBean> message = rewardBean.getMessage();
                                RewardAdapter adapter;
                                // "1" routes the page to the left list; any other type goes to the
                                // right.
                                if ("1".equals(type)) {
                                    leftList.addAll(message);
                                    rewardAdapterL.notifyDataSetChanged();
                                    adapter = rewardAdapterL;
                                } else {
                                    rightList.addAll(message);
                                    rewardAdapterR.notifyDataSetChanged();
                                    adapter = rewardAdapterR;
                                }
                                // only the list this page belongs to changes its load-more state
                                if (message.size() == 0) {
                                    // An empty page marks that list as fully loaded. A non-empty
                                    // page just completes the load, so the next scroll to the end
                                    // asks for the following page.
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @OnClick({R.id.iv_bc, R.id.iv_search, R.id.ll_l, R.id.ll_r})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bc:
                finish();
                break;
            case R.id.iv_search:
                // The iv_search button shares the invitation with the current user's promotion number.
                ShareUtil.share(this, dl);
                break;
            case R.id.ll_l:
                // The indicator and the list of each side are switched together. Loaded data and
                // page counters are kept, so switching back shows what was already loaded.
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                rvLeft.setVisibility(View.VISIBLE);
                rvRight.setVisibility(View.GONE);
                break;
            case R.id.ll_r:
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.VISIBLE);
                rvLeft.setVisibility(View.GONE);
                rvRight.setVisibility(View.VISIBLE);
                break;
        }
    }


}
