/*
 * Shows one shop's page: its logo, name, follower count, grade icons and three tabbed fragments,
 * plus actions to collect or uncollect the shop, share it, phone its service line, navigate to it
 * and search inside it. initView reads the shop id from the launching Intent, and initData asks
 * the server for the shop's details with initStoredetailsData. That response fills
 * storedetailsDataRes, and nearly every later action reads that field. Collecting and uncollecting
 * each post a request and then reload the details, so the button label and follower count match
 * the server. Phoning is gated behind the CALL_PHONE runtime permission through the
 * PermissionsDispatcher annotations and StoreActivityPermissionsDispatcher.
 */
package com.example.administrator.myonetext.home.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.veltelio.mlink.annotation.MLinkRouter;

import com.blankj.utilcode.util.SPUtils;
import com.example.administrator.myonetext.HomeActivity;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.fragment.EnterpriseCommodityFragment;
import com.example.administrator.myonetext.fragment.EnterpriseDynamicsFragment;
import com.example.administrator.myonetext.fragment.EnterpriseIntroductionFragment;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.bean.SearchStoreDataBean;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.myview.BasePopupWindow;
import com.example.administrator.myonetext.nearby.utils.DaoHangUtils;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The MLinkRouter annotation registers this screen under the key "shop". RuntimePermissions pairs
 * the class with StoreActivityPermissionsDispatcher, which the permission-checked phone call goes
 * through.
 */
@MLinkRouter(keys = "shop")
@RuntimePermissions
public class StoreActivity extends BaseActivity {


    @BindView(R.id.re_clickBack)
    ImageView reClickBack;
    @BindView(R.id.storePicture)
    ImageView storePicture;
    @BindView(R.id.store_tv_sc)
    TextView storeTvSc;
    @BindView(R.id.storeName)
    TextView storeName;
    @BindView(R.id.store_ty)
    TabLayout storeTy;
    @BindView(R.id.store_vp)
    ViewPager storeVp;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_fs)
    TextView tvFs;
    /**
     * Three rows of five icons each (ivAx, ivZs, ivPf inside llType1, llType2, llType3).
     * initStoredetailsData makes one row visible according to B_gradeType and hides the icons
     * above B_Grade.
     */
    @BindView(R.id.iv_ax_1)
    ImageView ivAx1;
    @BindView(R.id.iv_ax_2)
    ImageView ivAx2;
    @BindView(R.id.iv_ax_3)
    ImageView ivAx3;
    @BindView(R.id.iv_ax_4)
    ImageView ivAx4;
    @BindView(R.id.iv_ax_5)
    ImageView ivAx5;
    @BindView(R.id.ll_type1)
    LinearLayout llType1;
    @BindView(R.id.iv_pf_1)
    ImageView ivPf1;
    @BindView(R.id.iv_pf_2)
    ImageView ivPf2;
    @BindView(R.id.iv_pf_3)
    ImageView ivPf3;
    @BindView(R.id.iv_pf_4)
    ImageView ivPf4;
    @BindView(R.id.iv_pf_5)
    ImageView ivPf5;
    @BindView(R.id.ll_type2)
    LinearLayout llType2;
    @BindView(R.id.iv_zs_1)
    ImageView ivZs1;
    @BindView(R.id.iv_zs_2)
    ImageView ivZs2;
    @BindView(R.id.iv_zs_3)
    ImageView ivZs3;
    @BindView(R.id.iv_zs_4)
    ImageView ivZs4;
    @BindView(R.id.iv_zs_5)
    ImageView ivZs5;
    @BindView(R.id.ll_type3)
    LinearLayout llType3;
    @BindView(R.id.home_ll_search)
    LinearLayout homeLlSearch;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.fl_ll)
    LinearLayout flLl;

    private int bid;   //店铺id
    /**
     * Parsed shop details; the sole assignment is in initStoredetailsData.
     */
    private SearchStoreDataBean storedetailsDataRes;
    /**
     * Pages for storeVp; entry i pairs with listtitle entry i as that tab's title.
     */
    private List<Fragment> fragmentList;
    private List<String> listtitle;
    /**
     * Optional "dlno" extra from the launching Intent; when present it is saved to preferences and
     * changes what the back key does.
     */
    private String dlno;

    @Override
    protected int getLayoutId() {
        return R.layout.store_layout;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The id arrives as a String extra and is parsed to int. When the extra is missing or
        // empty, bid keeps its default 0 and the details request later goes out with bid 0; a
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("bid"))) {
            bid = Integer.parseInt(intent.getStringExtra("bid"));
            dlno = intent.getStringExtra("dlno");
            if (!TextUtils.isEmpty(dlno)) {
                // Stored under "tealgdailiname" only when non-empty, so an earlier stored value is
                // kept when a later launch has no dlno.
                SPUtils.getInstance().put("tealgdailiname", dlno);
            }


        }

    }

    @Override
    protected void initData() {
        // Starts the details request before fragmentList exists. This works because the response
        // is delivered on the main thread with observeOn, and this method also runs there, so
        // onSuccess cannot run until initData has returned and fragmentList has been created.
        initStoredetailsData(bid);
        etSearch.setCursorVisible(false);
        listtitle = new ArrayList<>();
        // Three titles, matching the three fragments added once the details arrive.
        listtitle.add("首页");
        listtitle.add("全部商品");
        listtitle.add("关于店铺");
        fragmentList = new ArrayList<>();
        initTab();
        flLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store's details are passed on, so nothing opens before they have loaded.
                if (!RegulsrUtils.isFastClick() || storedetailsDataRes == null)
                    return;
                Intent intent = new Intent(StoreActivity.this, SortActivity.class);
                intent.putExtra("share", storedetailsDataRes.getFxUrl());
                intent.putExtra("banem", storedetailsDataRes.getBname());
                intent.putExtra("blogo", storedetailsDataRes.getBlogo());
                intent.putExtra("phone", storedetailsDataRes.getPkfphone());
                intent.putExtra("id", bid + "");
                startActivity(intent);
            }
        });


    }

    /**
     * Sets up TabLayout styling and links it to storeVp before storeVp has an adapter. The pages
     * and titles appear later, when initContent sets the adapter after the first successful
     * details response.
     */
    private void initTab() {

        // Posted so the indicator adjustment runs after the TabLayout is laid out and its tab
        // views exist; running it immediately could find an empty tab strip.
        storeTy.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(storeTy, 25, 25);
            }
        });

        // MODE_FIXED spreads the tabs over the full width instead of letting them scroll.
        storeTy.setTabMode(TabLayout.MODE_FIXED);
        //设置tab选项卡文字被选中和未被选中颜色状态
        storeTy.setTabTextColors(ContextCompat.getColor(this, R.color.mr), ContextCompat.getColor(this, R.color.black));
        //设置tab选项卡下面指示器颜色
        storeTy.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.black));
        //设置tab选项卡下面指示器高度
        storeTy.setSelectedTabIndicatorHeight(4);
        //设置预加载页面
        storeVp.setOffscreenPageLimit(2);
        //TabLayout与ViewPager关联
        storeTy.setupWithViewPager(storeVp);
    }

    //设置tablayout下划线宽度
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Uses reflection to reach TabLayout's private "slidingTabIndicator" field, the
        // LinearLayout holding the tab views, which has no public accessor.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();

        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts the dip arguments to pixels with the system display metrics. For example, 25
        // dip on a density of 2.0 gives 50 px of margin on each side of every tab.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        // Each tab view is given width 0 with weight 1, so the tabs share the width equally, and
        // then the left and right margins narrow it. The selected underline spans the tab view, so
        // these margins shorten it.
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so the tab's width comes only from the weight and margins set
            // below.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }


    }


    /**
     * Sets storeVp's adapter, which reads fragmentList and listtitle by position. Call it only
     * after fragmentList is filled, because getCount is read from fragmentList.size() when the
     * pager and tabs are built.
     */
    private void initContent() {
        // FragmentPagerAdapter keeps each fragment in the FragmentManager once created, so getItem
        // hands back the instances already built in fragmentList.
        storeVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public CharSequence getPageTitle(int position) {
                return listtitle.get(position);
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }


            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });

    }

    /**
     * Asks the server to add shop bi to the logged-in user's collection, using the user's uid and
     * uflag from getUserInfo, so it needs a logged-in user; onViewClicked calls it only when
     * hasUserInfo() is true.
     */
    private void initStoreCollection(int bi) {

        Map<String, Object> params = new HashMap<>();
        params.put("flag", "CollectionShop");
        params.put("pid", getUserInfo().getUid());
        params.put("storeid", bi);
        params.put("appkey", "YOUR_APP_KEY");
        params.put("uflag", getUserInfo().getUflag());

        RetrofitManager.createRetrofitApi().businessData(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        if (responseBody != null) {
                            String result = responseBody.string();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Success is read from the "status" key. If that key or "message"
                                // is missing, getInt or getString throws JSONException, which is
                                // caught and printed, so no toast appears and the label stays as
                                // it was.
                                if (jsonObject.getInt("status") == 1) {
                                    ToastUtils.showToast(getApplicationContext(), jsonObject.getString("message"));
                                    // Sets the label right away, then reloads the details so isSC
                                    // and the follower count in tvFs come from the server.
                                    storeTvSc.setText("已收藏");
                                    initStoredetailsData(bid);

                                } else {
                                    ToastUtils.showToast(getApplicationContext(), jsonObject.getString("message"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                })
        ;

    }

    // 取消收藏
    private void initQxStoreCollection(int store_id) {

        Map<String, Object> params = new HashMap<>();
        params.put("flag", "qxCollectionShop");
        params.put("pid", getUserInfo().getUid());
        params.put("storeid", store_id);
        params.put("appkey", "YOUR_APP_KEY");
        params.put("uflag", getUserInfo().getUflag());

        RetrofitManager.createRetrofitApi().businessData(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        if (responseBody != null) {
                            String result = responseBody.string();
                            try {
                                JSONObject jsonObject = new JSONObject(result);

                                // Unlike the collect request, this reply is checked under the
                                // "state" key; a missing key lands in the JSONException catch and
                                // shows nothing.
                                if (jsonObject.getInt("state") == 1) {
                                    ToastUtils.showToast(StoreActivity.this, jsonObject.getString("message"));
                                    storeTvSc.setText("收藏");
                                    // Reloads the details so isSC changes and the next tap on the
                                    // label goes to the collect path.
                                    initStoredetailsData(bid);

                                } else {
                                    ToastUtils.showToast(StoreActivity.this, jsonObject.getString("message"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                })
        ;

    }

    /**
     * Fetches the shop details for bi and updates the header, collect label, follower count, grade
     * icons and, on the first success only, the tab pages. Both collect paths call it again after
     * they succeed.
     */
    private void initStoredetailsData(int bi) {

        Map<String, Object> params = new HashMap<>();
        params.put("flag", "showshopmsg");
        params.put("bid", bi);
        params.put("appkey", "YOUR_APP_KEY");
        params.put("pid", getUserInfo().getUid());

        RetrofitManager.createRetrofitApi().businessData(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        if (responseBody != null) {
                            Gson gson = new Gson();
                            String data = responseBody.string();

                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // getString also turns a numeric state into text, so a JSON 1 and
                                // a JSON "1" both pass the check; any other state, or a missing
                                // body, leaves the screen unchanged.
                                String state = jsonObject.getString("state");
                                if ("1".equals(state)) {
                                    // This is the only place storedetailsDataRes is assigned, and
                                    // only when state is "1". The click handlers, sharing and the
                                    // phone dialog all read it, and do nothing while it is null.
                                    storedetailsDataRes = gson.fromJson(data, SearchStoreDataBean.class);
                                    // Only an isSC of exactly "1" shows the collected label; "0",
                                    // null or any other value shows "收藏".
                                    if ("1".equals(storedetailsDataRes.getIsSC())) {
                                        storeTvSc.setText("已收藏");
                                    } else {
                                        storeTvSc.setText("收藏");
                                    }
                                    // Appending "" turns the count into text, so setText takes the
                                    // CharSequence overload and not the int resource-id overload.
                                    tvFs.setText(storedetailsDataRes.getBscnt() + "");
                                    CommonUtils.imageUrlRadius(getApplicationContext(), storedetailsDataRes.getBlogo(), storePicture, 5, false, false, false, false);
                                    storeName.setText(storedetailsDataRes.getBname());
                                    // Stops later reloads from adding more fragments. The first
                                    // success adds three and sets the adapter; the reloads after
                                    // collect or uncollect see size 3 and skip this block, so the
                                    // pager keeps its original pages.
                                    if (fragmentList.size() != 3) {
                                        // The list order sets the tab order: position 0 (title
                                        // "首页") is the commodity fragment with the shop's Blbpic,
                                        // position 1 the introduction fragment and position 2 the
                                        // dynamics fragment built from StrGydp.
                                        fragmentList.add(EnterpriseCommodityFragment.newInstance(bi, storedetailsDataRes.getBlbpic()));
                                        fragmentList.add(EnterpriseIntroductionFragment.newInstance(bi));
                                        fragmentList.add(EnterpriseDynamicsFragment.newInstance(storedetailsDataRes.getStrGydp()));
                                        initContent();
                                    }

                                    // B_gradeType picks the row: "1" uses the ivAx icons, "2" the
                                    // ivZs icons and "3" the ivPf icons, and only that row's
                                    // container is made visible. Any other type shows no grade
                                    // row.
                                    if ("1".equals(storedetailsDataRes.getB_gradeType())) {

                                        // B_Grade n hides icons n+1 to 5. For example, grade "3"
                                        // hides ivAx4 and ivAx5 and leaves three icons. Grade "5"
                                        // or an unmatched value hides none, so all five show.
                                        // Icons are only ever hidden here, never shown again.
                                        if ("1".equals(storedetailsDataRes.getB_Grade())) {
                                            ivAx2.setVisibility(View.GONE);
                                            ivAx3.setVisibility(View.GONE);
                                            ivAx4.setVisibility(View.GONE);
                                            ivAx5.setVisibility(View.GONE);

                                        }
                                        if ("2".equals(storedetailsDataRes.getB_Grade())) {
                                            ivAx3.setVisibility(View.GONE);
                                            ivAx4.setVisibility(View.GONE);
                                            ivAx5.setVisibility(View.GONE);
                                        }
                                        if ("3".equals(storedetailsDataRes.getB_Grade())) {
                                            ivAx4.setVisibility(View.GONE);
                                            ivAx5.setVisibility(View.GONE);
                                        }
                                        if ("4".equals(storedetailsDataRes.getB_Grade())) {
                                            ivAx5.setVisibility(View.GONE);
                                        }

                                        llType1.setVisibility(View.VISIBLE);
                                    } else if ("2".equals(storedetailsDataRes.getB_gradeType())) {

                                        if ("1".equals(storedetailsDataRes.getB_Grade())) {
                                            ivZs2.setVisibility(View.GONE);
                                            ivZs3.setVisibility(View.GONE);
                                            ivZs4.setVisibility(View.GONE);
                                            ivZs5.setVisibility(View.GONE);

                                        }
                                        if ("2".equals(storedetailsDataRes.getB_Grade())) {
                                            ivZs3.setVisibility(View.GONE);
                                            ivZs4.setVisibility(View.GONE);
                                            ivZs5.setVisibility(View.GONE);
                                        }
                                        if ("3".equals(storedetailsDataRes.getB_Grade())) {
                                            ivZs4.setVisibility(View.GONE);
                                            ivZs5.setVisibility(View.GONE);
                                        }
                                        if ("4".equals(storedetailsDataRes.getB_Grade())) {
                                            ivZs5.setVisibility(View.GONE);
                                        }
                                        llType2.setVisibility(View.VISIBLE);
                                    } else if ("3".equals(storedetailsDataRes.getB_gradeType())) {

                                        if ("1".equals(storedetailsDataRes.getB_Grade())) {
                                            ivPf2.setVisibility(View.GONE);
                                            ivPf3.setVisibility(View.GONE);
                                            ivPf4.setVisibility(View.GONE);
                                            ivPf5.setVisibility(View.GONE);

                                        }
                                        if ("2".equals(storedetailsDataRes.getB_Grade())) {
                                            ivPf3.setVisibility(View.GONE);
                                            ivPf4.setVisibility(View.GONE);
                                            ivPf5.setVisibility(View.GONE);
                                        }
                                        if ("3".equals(storedetailsDataRes.getB_Grade())) {
                                            ivPf4.setVisibility(View.GONE);
                                            ivPf5.setVisibility(View.GONE);
                                        }
                                        if ("4".equals(storedetailsDataRes.getB_Grade())) {

                                            ivPf5.setVisibility(View.GONE);

                                        }

                                        llType3.setVisibility(View.VISIBLE);
                                    }


                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }
                })
        ;

    }


    /**
     * Handles the share icon, back arrow and collect label. isFastClick decides whether the tap
     * goes ahead; when it returns false the method returns before acting.
     */
    @OnClick({R.id.iv_share, R.id.re_clickBack, R.id.store_tv_sc})
    public void onViewClicked(View view) {
        if (!RegulsrUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_share:
                // The share icon opens a popup menu anchored under ivShare with four entries:
                // share, home, customer service and navigation.
                LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.store_popuwindow, null);
                BasePopupWindow popupWindow = new BasePopupWindow(this, 1, 1);
                popupWindow.setContentView(layout);
                LinearLayout llShare = (LinearLayout) layout.findViewById(R.id.ll_share);
                llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        storeShare();
                    }
                });
                LinearLayout llSy = (LinearLayout) layout.findViewById(R.id.ll_sy);
                llSy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Goes to HomeActivity with the "sy" extra and finishes this screen, so
                        // back from home does not return here.
                        Intent intent = new Intent(StoreActivity.this, HomeActivity.class);
                        intent.putExtra("sy", "1111");
                        startActivity(intent);
                        finish();
                    }
                });
                LinearLayout llKf = (LinearLayout) layout.findViewById(R.id.ll_kf);
                llKf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Goes through the permission dispatcher, so Openphone runs only once
                        // CALL_PHONE is granted; otherwise the rationale, denied or never-ask
                        // handlers below run.
                        StoreActivityPermissionsDispatcher.OpenphoneWithPermissionCheck(StoreActivity.this);

                    }
                });

                LinearLayout llDh = (LinearLayout) layout.findViewById(R.id.ll_dh);
                llDh.setOnClickListener(v -> {
                    String bmap = storedetailsDataRes == null ? null : storedetailsDataRes.getBmap();
                    if (!TextUtils.isEmpty(bmap)) {
                        // Bmap holds longitude first, then latitude. For example, "116.40,39.90"
                        // gives latitude 39.90 and longitude 116.40, passed on as {latitude,
                        // longitude}.
                        String[] split = bmap.split(",");

                        Double latitude = Double.parseDouble(split[1]);
                        Double longitude = Double.parseDouble(split[0]);
                        //导航
                        DaoHangUtils.gaodeGuide(this, new double[]{latitude, longitude}, storedetailsDataRes.getBname());
                    } else {
                        // An empty Bmap, or details not loaded yet, shows a toast that the shop
                        // cannot be navigated to instead of starting navigation.
                        ToastUtils.showToast(this, "该店铺不能导航");
                    }
                    popupWindow.dismiss();

                });


                // Outside-touchable plus focusable lets a tap outside the popup or the back key
                // close it.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.showAsDropDown(ivShare, 0, 0);

                break;
            case R.id.re_clickBack:
                finish();
                break;
            case R.id.store_tv_sc:

                // Without a logged-in user the collect label opens LoginActivity instead. The
                // collect requests use the user's uid and uflag, so they are sent only after this
                // check.
                if (hasUserInfo()) {
                    // Nothing is known to collect until the store's details have loaded.
                    if (storedetailsDataRes == null) {
                        break;
                    }
                    // Only an isSC of exactly "0" collects straight away. Any other value, "1"
                    // included, asks for confirmation and then uncollects.
                    if ("0".equals(storedetailsDataRes.getIsSC())) {
                        initStoreCollection(bid);

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        LinearLayout view1 = (LinearLayout) View.inflate(this, R.layout.sc_alertdialog_layout, null);
                        TextView tvCancel = (TextView) view1.findViewById(R.id.tv_cancel);
                        TextView tvConfirm = (TextView) view1.findViewById(R.id.tv_confirm);
                        builder.setView(view1);
                        final AlertDialog alertDialog = builder.create();
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initQxStoreCollection(bid);

                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * 分享
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to the share SDK after the default handling, so it can finish share
        // flows that return through an activity result.
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }


    /**
     * 按返回键动作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts; repeats while the key is held fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // When the screen was opened with a dlno, the back key opens HomeActivity before
            // finishing; without one it just finishes.
            if (!TextUtils.isEmpty(dlno)){
                startActivity(new Intent(this,HomeActivity.class));
            }
            finish();
            return true; //拦截事件
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Opens a share board with four platforms plus a custom "复制链接" button, all sharing the shop's
     * FxUrl with the shop name as description and its logo as thumbnail; nothing opens before the
     * details load.
     */
    private void storeShare() {
        if (storedetailsDataRes == null) {
            return;
        }
        UMWeb web = new UMWeb(storedetailsDataRes.getFxUrl());

        web.setTitle("示例商城");
        web.setDescription(storedetailsDataRes.getBname());
        web.setThumb(new UMImage(this, storedetailsDataRes.getBlogo()));
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
        ).addButton("复制链接", null, "lianjie", null).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // The custom button reaches this callback with a null SHARE_MEDIA, so it is
                // recognised by its label and copies the link to the clipboard; a real platform
                // instead shares the web object built above.
                if (share_media == null) {
                    if (snsPlatform.mShowWord.equals("复制链接")) {
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(storedetailsDataRes.getFxUrl());
                        Toast.makeText(StoreActivity.this, "已成功复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    new ShareAction(StoreActivity.this).setPlatform(share_media).withMedia(web).share();
                }
            }
        }).open();
    }

    /**
     * Opens the in-shop search and passes the shop id on as a String, the same form initView reads
     * it in.
     */
    @OnClick(R.id.home_ll_search)
    public void onViewClicked() {
        if (!RegulsrUtils.isFastClick())
            return;
        Intent it = new Intent(this, StoreSeachActivity.class);
        it.putExtra("bid", bid + "");
        startActivity(it);

    }


    /**
     * Called only through the permission dispatcher once CALL_PHONE is granted, which ACTION_CALL
     * needs. Confirming the dialog dials the shop's Pkfphone directly, without opening the dialer
     * first.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void Openphone() {
        if (storedetailsDataRes == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout inflate = (LinearLayout) View.inflate(this, R.layout.alertdialog_layout, null);
        final TextView tvKFphone = (TextView) inflate.findViewById(R.id.tv_kfphone);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) inflate.findViewById(R.id.tv_confirm);
        builder.setView(inflate);
        final AlertDialog alertDialog = builder.create();
        tvKFphone.setText("客服电话：" + storedetailsDataRes.getPkfphone());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + storedetailsDataRes.getPkfphone()));
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which runs Openphone on a grant or the denied or
        // never-ask handler otherwise.
        StoreActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shown before the permission is asked again; the single button calls request.proceed(), which
     * shows the system permission prompt.
     */
    @OnShowRationale(Manifest.permission.CALL_PHONE)
    void onAgain(final PermissionRequest request) {

        new AlertDialog.Builder(this)
                .setMessage("说明：你必须给权限才能正常运行")
                .setPositiveButton("立即允许", (di, which) -> request.proceed())
                .show();
    }

    /**
     * After a denial, offers to open this app's system settings page. setCancelable(false) keeps
     * the dialog up until its button is pressed.
     */
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void onWhy() {
        new AlertDialog.Builder(this)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .setCancelable(false)
                .setMessage("说明：你必须给权限才能正常运行")
                .setTitle(R.string.notifyTitle)
                .show();
    }

    /**
     * After "never ask again" the system prompt no longer appears, so the app's settings page is
     * the only place left to grant CALL_PHONE; this opens the same non-cancelable dialog as onWhy.
     */
    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void OnNever() {
        new AlertDialog.Builder(this)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .setCancelable(false)
                .setMessage("说明：你必须给权限才能正常运行")
                .setTitle(R.string.notifyTitle)
                .show();
    }

}
