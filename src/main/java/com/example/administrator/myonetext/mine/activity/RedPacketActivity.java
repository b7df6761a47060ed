/*
 * Shows the red-packet page: a two-column grid of eight tiles, an auto-scrolling list of claim
 * records loaded page by page, and an open button that claims a packet for a logged-in user.
 * initView sets up both lists and, when a user is stored, starts the profile fetch. initData posts
 * the current page and appends each reply's records to redList, which the list adapter reads.
 * onResume fetches the profile again and, for a logged-in user, asks showRed for the claim state;
 * the open click starts a frame animation, waits 750 ms, sends the claim and shows the amount. The
 * profile reply fills dlno, which the first and fourth tiles pass to the pages they open.
 */
package com.example.administrator.myonetext.mine.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.activity.HuiRedActivity;
import com.example.administrator.myonetext.activity.ShuoMingActivity;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.RedPackageDataRes;
import com.example.administrator.myonetext.bean.UpdataPeopleBean;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.RedPackageBuyActivity;
import com.example.administrator.myonetext.home.activity.ScrollingActivity;
import com.example.administrator.myonetext.home.adapter.RedPackageItemAdapter;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.login.activity.RegisterActivity;
import com.example.administrator.myonetext.mine.adapter.RedPacketAdapter;
import com.example.administrator.myonetext.mine.bean.RedPacketBean;
import com.example.administrator.myonetext.myview.AutoPollRecyclerView;
import com.example.administrator.myonetext.myview.CustomLoadMoreView;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.util.SimpleAnimationUtils;

/**
 * 红包
 */
public class RedPacketActivity extends BaseActivity {

    @BindView(R.id.tv_money_detail)
    TextView tvMoneyDetail;
    @BindView(R.id.tv_hb_number)
    TextView tvNumber;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.rv)
    AutoPollRecyclerView rv;
    @BindView(R.id.iv_move)
    ImageView ivMove;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_allmoney)
    TextView tvAllmoney;
    @BindView(R.id.fl_show)
    FrameLayout flShow;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;

    /**
     * Set on the first open tap by a logged-in user and never cleared, so every later tap returns
     * early and no second claim request is sent while this activity lives.
     */
    private AnimationDrawable animationDrawable;
    private RedPacketAdapter redPacketAdapter;
    /**
     * Backing list handed to redPacketAdapter; initData appends each page's records here rather
     * than replacing them, so the list grows across pages.
     */
    List<RedPacketBean.MessageBean> redList = new ArrayList<>();
    /**
     * Page number sent by initData, starting at 1 and raised by one before each load-more request.
     */
    private int page = 1;
    /**
     * Filled from the profile reply in initshowmember; it stays empty until that reply arrives, so
     * a tile tapped earlier passes an empty value on.
     */
    private String dlno = "";
    /**
     * Tile labels for the top grid; their order fixes which click position opens which page in the
     * listener below.
     */
    ArrayList<String> item = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_hui_red;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        item.add("新人注册得300元红包");
        item.add("邀请好友注册赚现金");
        item.add("红包惠购");
        item.add("旺店优品");
        item.add("免费领");
        item.add("免费住酒店");
        item.add("霸王餐");
        item.add("优惠买菜");

        getIntent();

        // Two columns, so the eight labels form four rows.
        rvTop.setLayoutManager(new GridLayoutManager(context, 2));

        final RedPackageItemAdapter adapter = new RedPackageItemAdapter(R.layout.item_rpia, this, item);
        rvTop.setAdapter(adapter);

        // Positions 0 to 4 each open a page. Positions 1 and 3 need a stored user and otherwise
        // open login. Every other position, here the last three tiles, only shows llDialog
        // briefly.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                if (position == 0) {
                    intent.setClass(RedPacketActivity.this, RegisterActivity.class);
                    intent.putExtra("dl", dlno);
                    startActivity(intent);

                } else if (position == 1) {
                    if (hasUserInfo()) {
                        ActivityUtils.startActivity(InviteActivity.class);
                    } else {
                        noUser();
                    }

                } else if (position == 2) {
                    intent.setClass(RedPacketActivity.this, RedPackageBuyActivity.class);
                    startActivity(intent);
                } else if (position == 3) {
                    // Checks login through GouhuiUser rather than hasUserInfo; with no user it
                    // opens login, just as position 1 does.
                    if (!GouhuiUser.getInstance().hasUserInfo(RedPacketActivity.this)) {
                        Intent intent1 = new Intent();
                        intent1.setClass(RedPacketActivity.this, LoginActivity.class);
                        startActivity(intent1);
                    } else {
                        intent.setClass(RedPacketActivity.this, MyAutositeActivity.class);
                        intent.putExtra("dlno", dlno);
                        intent.putExtra("mydlno", "111");
                        startActivity(intent);
                    }
                } else if (position == 4) {
                    intent.setClass(RedPacketActivity.this, ScrollingActivity.class);
                    startActivity(intent);
                } else {
                    llDialog.setVisibility(View.VISIBLE);
                    // With a 1200 ms total and a 1000 ms interval, onTick does nothing and
                    // onFinish hides the panel about 1.2 s after the tap; each extra tap starts
                    // its own timer, and each timer hides the panel when it finishes.
                    new CountDownTimer(1200, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            llDialog.setVisibility(View.GONE);
                        }
                    }.start();
                }
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        redPacketAdapter = new RedPacketAdapter(R.layout.red_item_layout, redList, context);
        //加载更多
        redPacketAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Bumps page before calling initData so the next page is requested; for example,
                // the first scroll to the end moves page from 1 to 2.
                page++;
                initData();
            }
        }, rv);

        // Force the adapter's private load-more status field via reflection
        try {
            // getDeclaredField searches only the fields declared by the adapter's runtime class;
            // any failure in the lookup or the assignment is printed, and setup continues with the
            // adapter unchanged.
            Field mLoadMoreStatus = redPacketAdapter.getClass().getDeclaredField("mLoadMoreStatus");
            mLoadMoreStatus.setAccessible(true);
            mLoadMoreStatus.set(redPacketAdapter, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The custom footer is set before the adapter is attached to rv.
        redPacketAdapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(redPacketAdapter);

        // Starts the list's automatic scrolling; onDestroy stops it.
        rv.start();

        // initshowmember reads the stored user's id and flag, so it runs here only when
        // hasUserInfo is true.
        if (hasUserInfo()) {
            initshowmember();
        }


    }

    @Override
    protected void initData() {
        // Builds a JSON body with flag, page, a fixed page size of 10, the user's uflag (or "0"
        // when logged out) and appkey.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("flag", "showinstream");
            jsonObject.put("page", page);
            jsonObject.put("pagesize", "10");
            if (hasUserInfo()) {
                jsonObject.put("uflag", getUserInfo().getUflag());
            } else {
                jsonObject.put("uflag", "0");
            }
            jsonObject.put("appkey", "YOUR_APP_KEY");

        } catch (JSONException e) {
            // A failed put is only printed; the request still goes out with whatever fields were
            // added before the failure.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        RetrofitManager.createRetrofitApi().getInvite(body).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody value) throws IOException, JSONException {
                        // The body is read once into response and then parsed twice: as a
                        // JSONObject to read status, and with Gson to get the bean.
                        if (value != null) {
                            Gson gson = new Gson();
                            String response = value.string();
                            JSONObject jsonObject = new JSONObject(response);
                            String state = jsonObject.getString("status");
                            // Status "1" appends the page's records and updates the claimed-count
                            // text.
                            if ("1".equals(state)) {
                                RedPacketBean redPacketBean = gson.fromJson(response, RedPacketBean.class);
                                tvNumber.setText("已有" + redPacketBean.getAllNum() + "人领取红包");
                                List<RedPacketBean.MessageBean> message = redPacketBean.getMessage();
                                redList.addAll(message);

                            }
                            // Status "0" tells the adapter that no more pages exist. Any other
                            // status, including "1", marks this load as complete so that the next
                            // scroll can request again.
                            if ("0".equals(state)) {
                                redPacketAdapter.loadMoreEnd();
                            } else {
                                redPacketAdapter.loadMoreComplete();

                            }

                            // Runs for every status, so the list is redrawn even when nothing was
                            // appended.
                            redPacketAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @Override
    protected void onResume() {
        // Runs on first show and on every return, so the profile and the claim state are fetched
        // again after coming back from login or from the pages opened here.
        super.onResume();
        initshowmember();
        if (hasUserInfo()) {
            showRed();
        } else {
            // A logged-out user always sees the open panel.
            flShow.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.iv_open, R.id.iv_bc, R.id.tv_hbgz, R.id.tv_money_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_money_detail:
                if (hasUserInfo()) {
                    startActivity(new Intent(RedPacketActivity.this, HuiRedActivity.class));
                } else {
                    noUser();
                }
                break;


            case R.id.iv_open:
                if (hasUserInfo()) {
                    if (animationDrawable != null) {
                        return;
                    }
                    // The background of ivOpen must be an AnimationDrawable, or this cast throws.
                    animationDrawable = (AnimationDrawable) ivOpen.getBackground();
                    animationDrawable.start();

                    // The request is delayed 750 ms so the opening animation plays first; the
                    // Handler is created on the main thread, so run executes there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The claim request sends the user id as pid, together with uflag and
                            // appkey.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("flag", "qiandao");
                            map.put("pid", getUserInfo().getUid());
                            map.put("uflag", getUserInfo().getUflag());
                            map.put("appkey", "YOUR_APP_KEY");

                            RetrofitManager.createRetrofitApi().member(map)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new DefaultObserver<ResponseBody>() {

                                        @Override
                                        public void onSuccess(ResponseBody body) {
                                            try {
                                                String message = body.string();
                                                Gson gson = new Gson();
                                                // Gson maps the reply to RedPackageDataRes; state 0
                                                // only stops the view animation and shows the
                                                // server's message as a toast.
                                                RedPackageDataRes redPackageDataRes = gson.fromJson(message, RedPackageDataRes.class);
                                                int state = redPackageDataRes.getState();
                                                if (state == 0) {
                                                    ivOpen.clearAnimation();
                                                    ToastUtils.showToast(RedPacketActivity.this, redPackageDataRes.getMessage());
                                                } else {

                                                    // INVISIBLE hides the open panel but keeps its
                                                    // space, so the layout does not shift while ivMove
                                                    // slides in.
                                                    flShow.setVisibility(View.INVISIBLE);
                                                    ivMove.setVisibility(View.VISIBLE);
                                                    // Moves ivMove from 71 dp below its place up to its
                                                    // place over one second.
                                                    Animation translateAnimation = new TranslateAnimation(0f,
                                                            0f, ConvertUtils.dp2px(71), 0f);
                                                    translateAnimation.setDuration(1000);
                                                    ivMove.startAnimation(translateAnimation);
                                                    translateAnimation.setAnimationListener(new SimpleAnimationUtils.AnimationListenerAdapter() {
                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            super.onAnimationEnd(animation);

                                                        }
                                                    });

                                                    ivOpen.clearAnimation();
                                                    // Because the second argument is true, sizes are in
                                                    // dip. For example, num 5 gives "5元" with length 2:
                                                    // range 0..1 (the digits) gets 60 dip, and range
                                                    // 1..2 (the final character) gets 34 dip.
                                                    String s = redPackageDataRes.getNum() + "元";
                                                    SpannableString spannableStringBuilder = new SpannableString(s);
                                                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(60, true), 0,
                                                            s.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(34, true),
                                                            s.length() - 1, s.length(), Spannable
                                                                    .SPAN_INCLUSIVE_INCLUSIVE);
                                                    tvMoney.setText(spannableStringBuilder);
                                                    tvAllmoney.setText("已获得 :" + redPackageDataRes.getAllNum());

                                                }
                                            } catch (Exception e) {
                                                // Any read or parse error is printed, and the views
                                                // stay as they were.
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                    }, 750);
                } else {
                    noUser();
                }
                break;

            case R.id.iv_bc:
                finish();
                break;

            case R.id.tv_hbgz:
                startActivity(new Intent(RedPacketActivity.this, ShuoMingActivity.class));
                break;
        }
    }

    /**
     * Asks the server for the stored user's claim state with flag isqd. State 2 shows the claimed
     * amount and total without animation; any other state shows the open panel.
     */
    private void showRed() {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "isqd");
        map.put("pid",getUserInfo().getUid());
        map.put("appkey", "YOUR_APP_KEY");
        map.put("uflag", getUserInfo().getUflag());

        RetrofitManager.createRetrofitApi().member(map).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        if (body != null) {
                            try {
                                String res = body.string();
                                JSONObject jsonObject = new JSONObject(res);
                                int state = jsonObject.getInt("state");
                                // num is read before the state check, so a reply without it throws
                                // for every state and falls to the catch with no visibility
                                // change.
                                int num = jsonObject.getInt("num");
                                if (state == 2) {
                                    int allNum = jsonObject.getInt("allNum");
                                    flShow.setVisibility(View.INVISIBLE);
                                    // Uses the same size split as the claim reply: the amount at
                                    // 60 dip and the final character at 34 dip.
                                    String s = num + "元";
                                    SpannableString spannableStringBuilder = new SpannableString(s);
                                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(60, true), 0,
                                            s.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(34, true),
                                            s.length() - 1, s.length(), Spannable
                                                    .SPAN_INCLUSIVE_INCLUSIVE);
                                    tvMoney.setText(spannableStringBuilder);
                                    tvAllmoney.setText("已获得 :" + allNum);
                                    ivMove.setVisibility(View.VISIBLE);
                                } else {
                                    flShow.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * Used wherever a stored user is required; it opens login without finishing this page.
     */
    private void noUser() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Auto-scrolling is stopped before the base teardown runs.
        rv.stop();
        super.onDestroy();
        // isDestroyed needs API 17, so older versions check only isFinishing; either way, Glide
        // requests are paused only on the main thread and only while the activity is not
        // finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (Util.isOnMainThread() && !isFinishing() && !isDestroyed()) {
                Glide.with(this).pauseRequests();
            }
        } else {
            if (Util.isOnMainThread() && !isFinishing()) {
                Glide.with(this).pauseRequests();
            }
        }
    }

    /**
     * Fetches the profile for the stored user. Only a reply with state 1 updates dlno; any other
     * state keeps the previous value.
     */
    private void initshowmember() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUserInfo().getUid());
        map.put("uflag", getUserInfo().getUflag());
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().personalCenter(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody value) throws IOException, JSONException {
                        if (value != null) {
                            Gson gson = new Gson();
                            String result = value.string();
                            JSONObject jsonObject = new JSONObject(result);
                            int state = jsonObject.getInt("state");
                            if (state == 1) {
                                UpdataPeopleBean bean = gson.fromJson(result, UpdataPeopleBean.class);
                                dlno = bean.getDlno();
                            }

                        }
                    }
                });
    }
}
