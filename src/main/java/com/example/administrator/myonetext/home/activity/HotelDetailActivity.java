/*
 * Shows one hotel's detail page. initView reads the hotel id, coordinates, region and stay dates
 * from the launching Intent and wires the tabs, lists and click handlers. initData then posts four
 * JSON requests to RetrofitManager's getHotelSet endpoint, told apart by a flag field: hotel info
 * with rooms and scores, nearby categories, the first two comments, and facilities. Responses are
 * handled on the main thread and fill the views. The hotel info reply is kept in hotelCommentBean,
 * which the image, navigation and more-comments handlers read, and nearby businesses load page by
 * page through getNearData, driven by category tabs and load-more.
 */
package com.example.administrator.myonetext.home.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cb.ratingbar.CBRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.global.ContactUs;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.StatusMessageBean;
import com.example.administrator.myonetext.home.adapter.HotelCommentAdapter;
import com.example.administrator.myonetext.home.adapter.HotelDetailAdapter;
import com.example.administrator.myonetext.home.adapter.HotelNearAdapter;
import com.example.administrator.myonetext.home.bean.HotelCommentBean;
import com.example.administrator.myonetext.home.bean.HotelImageMessageBean;
import com.example.administrator.myonetext.home.bean.HotelNearBean;
import com.example.administrator.myonetext.home.bean.HotelNearTypeBean;
import com.example.administrator.myonetext.home.bean.HotelSetBean;
import com.example.administrator.myonetext.myview.CustomLoadMoreView2;
import com.example.administrator.myonetext.nearby.utils.DaoHangUtils;
import com.example.administrator.myonetext.utils.TablayoutUtil;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
 * The annotation pairs this activity with HotelDetailActivityPermissionsDispatcher, which initView
 * and onRequestPermissionsResult call so that the CALL_PHONE request is routed to the annotated
 * callbacks near the end of the class.
 */
@RuntimePermissions
public class HotelDetailActivity extends BaseActivity {
    /**
     * Category id of the nearby tab currently shown; load-more reuses it so the next page is
     * fetched for the same category.
     */
    String typeC;
    /**
     * Coordinates from the Intent, defaulting to 0 when the extra is absent; they are sent with
     * the requests and passed on to the booking and image screens.
     */
    double jd, wd;
    /**
     * Hotel id from the Intent extra "id", sent as i_bid in every request built here.
     */
    String bid;

    /**
     * Region names used only by getNearData to scope the nearby-business query.
     */
    String province, city, district;
    /**
     * Stay dates read from the Intent and only forwarded to ReserveHotelActivity, never read here.
     */
    Date data1, data2;
    /**
     * Passed through unchanged to the booking screen with the two dates.
     */
    String allday;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tablayout2)
    TabLayout tablayout2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_back_1)
    ImageView ivBack1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_share_1)
    ImageView ivShare1;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_hotel_address)
    TextView tvHotelAddress;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.view_ljd)
    View viewLjd;
    @BindView(R.id.view_wydp)
    View viewWydp;
    @BindView(R.id.view_jdss)
    View viewJdss;
    @BindView(R.id.view_jdzb)
    View viewJdzb;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.rv_pj)
    RecyclerView rvPj;
    @BindView(R.id.cb_ratingbar)
    CBRatingBar cbRatingbar;
    @BindView(R.id.tv_pf)
    TextView tvPf;
    @BindView(R.id.tv_bq1)
    TextView tvBq1;
    @BindView(R.id.tv_bq2)
    TextView tvBq2;
    @BindView(R.id.tv_jl)
    TextView tvJl;
    @BindView(R.id.tablayout3)
    TabLayout tablayout3;
    @BindView(R.id.rv_near)
    RecyclerView rvNear;
    /**
     * Adapter for the room list; it shares prosBeanArrayList, so rows appear after that list is
     * filled and notifyDataSetChanged is called.
     */
    HotelDetailAdapter hotelDetailAdapter;
    @BindView(R.id.progress_1)
    ProgressBar progress1;
    @BindView(R.id.progress_2)
    ProgressBar progress2;
    @BindView(R.id.progress_3)
    ProgressBar progress3;
    @BindView(R.id.progress_4)
    ProgressBar progress4;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    /**
     * Holds the hotel info reply once its status is "1"; stays null until then, and the image, map
     * and more-comments handlers check for null before using it.
     */
    HotelImageMessageBean hotelCommentBean;
    HotelNearAdapter hotelNearAdapter;
    /**
     * Backing list of hotelNearAdapter. getNearData appends each page to it, and a category change
     * clears it before the first page of the new category is loaded.
     */
    ArrayList<HotelNearBean.MsgBean> msgBeanArrayList=new ArrayList<>();
    /**
     * Backing list of hotelDetailAdapter; filled once from the hotel info reply. The click handler
     * indexes it by adapter position, so the two must stay in step.
     */
    List<HotelImageMessageBean.HotelInfoBean.ProsBean> prosBeanArrayList = new ArrayList<>();

    /**
     * Page number for the nearby list: reset to 1 on a category change and incremented before each
     * load-more request.
     */
    int page2 = 1;

    @BindView(R.id.ll_dh)
    LinearLayout ll_dh;

    @BindView(R.id.ll_more_comment)
    LinearLayout ll_more_comment;

    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen; the @BindView ids below must exist in it.
        return R.layout.activity_hda_layout;
    }

    @Override
    protected void initToobar() {
        // Hides the shared toolbar title; this screen draws its own title bar with back, phone and
        // share icons.
        setToolbarTitleGone();

    }

    @Override
    protected void initView() {
        //选择权限
        HotelDetailActivityPermissionsDispatcher.openLoactionWithPermissionCheck(this);


        // Extras are read before any listener is set, since the booking, image and navigation
        // handlers and all requests in initData use these fields.
        Intent intent = getIntent();
        bid = intent.getStringExtra("id");
        jd = intent.getDoubleExtra("jd", 0);
        wd = intent.getDoubleExtra("wd", 0);
        province = intent.getStringExtra("province");
        city = intent.getStringExtra("city");
        district = intent.getStringExtra("district");
        data1 = (Date) intent.getSerializableExtra("data1");
        data2 = (Date) intent.getSerializableExtra("data2");
        allday = intent.getStringExtra("allday");

        ivBack1.setOnClickListener(view -> finish());
        // Opens the image and message screen with the hotel id and coordinates under the same keys
        // the requests use.
        iv_message.setOnClickListener(view -> {
            Intent intent1=new Intent(HotelDetailActivity.this,HotelImageMessageActivity.class);
            intent1.putExtra("jdpt", jd);
            intent1.putExtra("wdpt", wd);
            intent1.putExtra("i_bid", bid);
            ActivityUtils.startActivity(intent1);
        });
        // The first tab bar sits in the page content. Its four tabs map by position to the
        // sections marked by viewLjd, viewWydp, viewJdss and viewJdzb, so their order must match
        // the listener below.
        tablayout.addTab(tablayout.newTab().setText("酒店预订"));
        tablayout.addTab(tablayout.newTab().setText("网友点评"));
        tablayout.addTab(tablayout.newTab().setText("酒店设施"));
        tablayout.addTab(tablayout.newTab().setText("酒店周边"));
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        /**
         * 未选择的文本颜色，未选中的颜色
         * 选中的文本颜色，选中的颜色
         */
        tablayout.setTabTextColors(ContextCompat.getColor(this, R.color.black), ContextCompat.getColor(this, R.color.yellow2));
        //设置选中的线
        tablayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.yellow2));
        //设置选中的线的高度
        tablayout.setSelectedTabIndicatorHeight((int) 6);
        // Second, identical tab bar. The scroll listener shows it only once the page has scrolled
        // past the first section, so it acts as a pinned copy of the first bar.
        tablayout2.addTab(tablayout2.newTab().setText("酒店预订"));
        tablayout2.addTab(tablayout2.newTab().setText("网友点评"));
        tablayout2.addTab(tablayout2.newTab().setText("酒店设施"));
        tablayout2.addTab(tablayout2.newTab().setText("酒店周边"));

        tablayout2.setTabMode(TabLayout.MODE_FIXED);
        tablayout2.setTabTextColors(ContextCompat.getColor(this, R.color.black), ContextCompat.getColor(this, R.color.yellow2));
        tablayout2.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.yellow2));
        tablayout2.setSelectedTabIndicatorHeight((int) 6);
        // Both bars get the same width setting, so the pinned bar lines up with the one it covers.
        TablayoutUtil.setTabWidth(tablayout, 50);
        TablayoutUtil.setTabWidth(tablayout2, 50);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Scrolls to the chosen section and mirrors the choice on the other bar. That
                // mirrored select calls the other bar's listener, whose select back hits a tab
                // that is already selected; TabLayout reports that as a reselection, which both
                // listeners ignore, so the ping-pong stops after one hop.
                if (tab.getPosition() == 0) {
                    scrollview.scrollTo(0, (int) viewLjd.getY());
                    tablayout2.getTabAt(0).select();
                } else if (tab.getPosition() == 1) {
                    // Sections after the first are scrolled 40dp short so their top is not hidden
                    // under the pinned bar; the first section scrolls exactly to its top.
                    scrollview.scrollTo(0, (int) viewWydp.getY() - ConvertUtils.dp2px(40));
                    tablayout2.getTabAt(1).select();
                } else if (tab.getPosition() == 2) {
                    scrollview.scrollTo(0, (int) viewJdss.getY() - ConvertUtils.dp2px(40));
                    tablayout2.getTabAt(2).select();
                } else if (tab.getPosition() == 3) {
                    scrollview.scrollTo(0, (int) viewJdzb.getY() - ConvertUtils.dp2px(40));
                    tablayout2.getTabAt(3).select();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tablayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Mirror of the first bar's listener with the roles swapped; any change to section
                // offsets must be made in both.
                if (tab.getPosition() == 0) {
                    scrollview.scrollTo(0, (int) viewLjd.getY());
                    tablayout.getTabAt(0).select();
                } else if (tab.getPosition() == 1) {
                    scrollview.scrollTo(0, (int) viewWydp.getY() - ConvertUtils.dp2px(40));
                    tablayout.getTabAt(1).select();
                } else if (tab.getPosition() == 2) {
                    scrollview.scrollTo(0, (int) viewJdss.getY() - ConvertUtils.dp2px(40));
                    tablayout.getTabAt(2).select();
                } else if (tab.getPosition() == 3) {
                    scrollview.scrollTo(0, (int) viewJdzb.getY() - ConvertUtils.dp2px(40));
                    tablayout.getTabAt(3).select();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        hotelDetailAdapter = new HotelDetailAdapter(R.layout.item_hda_layout, prosBeanArrayList, HotelDetailActivity.this);
        hotelDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_all) {
                    // A room row is bookable only when its stock text is non-empty. Empty or null
                    // stock ignores the tap, and a logged-out user gets a toast instead of the
                    // booking screen.
                    if (!TextUtils.isEmpty(prosBeanArrayList.get(position).getStock())){
                        if (!hasUserInfo()){
                            ToastUtils.showShort("请先登录后再进行操作!");
                            return;
                        }
                        // Hands the selected room, the stay dates and day count, the coordinates
                        // and the hotel id to ReserveHotelActivity.
                        Intent intent = new Intent(context, ReserveHotelActivity.class);
                        intent.putExtra("ProsBean", prosBeanArrayList.get(position));
                        intent.putExtra("data1", data1);
                        intent.putExtra("data2", data2);
                        intent.putExtra("allday", allday);
                        intent.putExtra("jdpt", jd);
                        intent.putExtra("wdpt", wd);
                        intent.putExtra("id", bid);

                        ActivityUtils.startActivity(intent);
                    }
                }
            }
        });
        rv.setAdapter(hotelDetailAdapter);
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Shows the pinned bar once the scroll offset reaches the first section's top and
                // hides it again above that point.
                if (scrollY >= viewLjd.getY()) {//滑到顶部了
                    tablayout2.setVisibility(View.VISIBLE);
                } else {
                    tablayout2.setVisibility(View.GONE);
                }
                // Auto-selects a tab only inside a 10dp window. With 40dp at 120px and viewWydp at
                // y=1500, tab 1 is selected for scrollY strictly between 1380 and 1410. Only the
                // first two sections are tracked this way; scrolling to the facility or
                // surroundings sections does not change the tabs.
                if (ConvertUtils.dp2px(40) + scrollY > viewLjd.getY() && ConvertUtils.dp2px(40) + scrollY < viewLjd.getY() + ConvertUtils.dp2px(10)) {
                    Log.e("111", scrollY + "");
                    tablayout2.getTabAt(0).select();
                    tablayout.getTabAt(0).select();
                }
                if (ConvertUtils.dp2px(40) + scrollY > viewWydp.getY() && scrollY + ConvertUtils.dp2px(40) < viewWydp.getY() + ConvertUtils.dp2px(10)) {
                    tablayout2.getTabAt(1).select();
                    tablayout.getTabAt(1).select();

                }
            }
        });
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        // The comment list gets its adapter only when the comments reply arrives, so it stays
        // empty until then.
        rvPj.setLayoutManager(manager1);


        // Ignores the tap until the hotel info reply has been stored, then passes that whole
        // reply, not the two-comment reply, to CommentAactivity.
        ll_more_comment.setOnClickListener(view -> {
            if (hotelCommentBean == null) {
                return;
            }
            Intent intent1=new Intent(HotelDetailActivity.this,CommentAactivity.class);
            intent1.putExtra("msg",hotelCommentBean);
            ActivityUtils.startActivity(intent1);
        });



        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        // Nearby businesses scroll horizontally; load-more is attached to this list in initData.
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvNear.setLayoutManager(manager2);
        hotelNearAdapter = new HotelNearAdapter(R.layout.item_near_layout, msgBeanArrayList, this);
        rvNear.setAdapter(hotelNearAdapter);

        ll_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the hotel's bmap field only when the info reply and its hotel object
                // exist; otherwise bmap is null and the else branch shows a toast.
                String bmap=hotelCommentBean == null || hotelCommentBean.getHotelInfo() == null ? null : hotelCommentBean.getHotelInfo().getBmap();
                if (!TextUtils.isEmpty(bmap)&&bmap.contains(",")){
                    String[] marks = bmap.split(",");
                    // bmap is split on commas and the first two parts are swapped, so for a value
                    // of the form x,y the array passed on is {y, x}. The hotel name is passed to
                    // DaoHangUtils.gaodeGuide with it.
                    double[] location = new double[]{new Double(marks[1]), new Double(marks[0])};
                    DaoHangUtils.gaodeGuide(HotelDetailActivity.this, location, hotelCommentBean.getHotelInfo().getBname());
                }else {
                    ToastUtils.showShort("该店不能导航");
                }

            }
        });

    }

    @Override
    protected void initData() {
        // First request, flag gethotelinfo: hotel header, rooms, favourite state, phone and
        // scores. The member id is added only when the user info has a non-empty uid.
        JSONObject objectData1 = new JSONObject();
        try {
            objectData1.put("flag", "gethotelinfo");
            objectData1.put("appkey", "YOUR_APP_KEY");
            objectData1.put("jdpt", jd);
            objectData1.put("wdpt", wd);
            objectData1.put("i_bid", bid);
            if (!TextUtils.isEmpty(getUserInfo().getUid()))
                objectData1.put("i_memberId", getUserInfo().getUid());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each request body is the JSON object serialized as UTF-8 JSON; a JSONException while
        // building it is only printed, and the body is still sent with whatever keys were added.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), objectData1.toString());
        // bindToLifecycle ties the subscription to the activity lifecycle. Network work runs on
        // the io scheduler and onSuccess runs on the main thread, which is why it may touch views
        // directly.
        RetrofitManager.createRetrofitApi()
                .getHotelSet(body)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody t) {
                if (t != null) {
                    try {
                        String msg = t.string();
                        JSONObject object = new JSONObject(msg);
                        // A reply is only used when its status field equals the string "1"; any
                        // other status is ignored silently, and parse errors are printed by the
                        // catch below.
                        if ("1".equals(object.getString("status"))) {
                            hotelCommentBean = new Gson().fromJson(msg, HotelImageMessageBean.class);

                            HotelImageMessageBean.HotelInfoBean hotelInfoBean = hotelCommentBean.getHotelInfo();
                            // Rooms are appended, not replaced, to the list the room adapter
                            // already holds, and notifyDataSetChanged redraws it.
                            prosBeanArrayList.addAll(hotelInfoBean.getPros());
                            hotelDetailAdapter.notifyDataSetChanged();
                            CommonUtils.imageUrl2(HotelDetailActivity.this, hotelInfoBean.getBpicmain(), ivPic);
                            tvHotelName.setText(hotelInfoBean.getBname());
                            tvHotelAddress.setText(hotelInfoBean.getBaddress());
                            // The favourite box is set from isSC before its listener is attached,
                            // so showing the stored state does not send a favourite request.
                            if ("1".equals(hotelInfoBean.getIsSC())) {
                                cb.setChecked(true);
                            } else {
                                cb.setChecked(false);
                            }
                            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Reverts the toggle for logged-out users. Otherwise scData
                                    // sends the same hotelcollection request whether the box was
                                    // checked or unchecked; the request carries no checked state.
                                    if (!hasUserInfo()){
                                        ToastUtils.showShort("请先登录后再进行操作!");
                                        cb.setChecked(!isChecked);
                                        return;
                                    }

                                    scData();
                                }
                            });
                            // The phone button works only after this reply: it shows a dialog
                            // titled with the hotel's phone number, and the dial button hands that
                            // number to ContactUs.
                            ivPhone.setOnClickListener((v) -> {

                                new android.support.v7.app.AlertDialog.Builder(HotelDetailActivity.this).setTitle(hotelInfoBean.getPkfphone())
                                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface di, int i) {
                                                ContactUs contactUs = new ContactUs(HotelDetailActivity.this, hotelInfoBean.getPkfphone());
                                                contactUs.toPhone();
                                            }
                                        }).setNegativeButton("取消", null).create().show();
                            });
                            // The score is halved and truncated to give the star count: a pingfen
                            // of "8.6" gives 4.3 and so 4 stars, while the text view shows "8.6"
                            // as received.
                            cbRatingbar.setStarCount((int) (new Double(hotelInfoBean.getPingfen()).doubleValue() / 2));
                            tvPf.setText(hotelInfoBean.getPingfen());
                            tvBq1.setText(hotelInfoBean.getSign1());
                            tvBq2.setText(hotelInfoBean.getSign2());
                            // Each sub-score is parsed as a double and truncated for its progress
                            // bar, so "4.8" becomes 4. A value that does not parse throws, and the
                            // catch skips the rest of these lines.
                            progress1.setProgress((int) (Double.parseDouble(hotelInfoBean.getB_sppf())));
                            progress2.setProgress((int) (Double.parseDouble(hotelInfoBean.getB_fwpf())));
                            progress3.setProgress((int) (Double.parseDouble(hotelInfoBean.getB_sxpf())));
                            progress4.setProgress((int) (Double.parseDouble(hotelInfoBean.getB_kfpf())));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });
        // Second request, flag getfjtype: the nearby categories and the distance shown in tvJl.
        JSONObject objectData = new JSONObject();
        try {
            objectData.put("flag", "getfjtype");
            objectData.put("appkey", "YOUR_APP_KEY");
            objectData.put("jdpt", jd);
            objectData.put("wdpt", wd);
            objectData.put("i_bid", bid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okhttp3.RequestBody body1 = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), objectData.toString());
        RetrofitManager.createRetrofitApi()
                .getHotelSet(body1)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody t) {
                if (t != null) {
                    try {
                        String msg = t.string();
                        JSONObject object = new JSONObject(msg);
                        if ("1".equals(object.getString("status"))) {

                            HotelNearTypeBean hotelNearTypeBean = new Gson().fromJson(msg, HotelNearTypeBean.class);
                            // One tab is added per category in the order received, so tab position
                            // indexes getMessage() in the listener below.
                            for (int i = 0; i < hotelNearTypeBean.getMessage().size(); i++) {
                                tablayout3.addTab(tablayout3.newTab().setText(hotelNearTypeBean.getMessage().get(i).getCName()));
                            }
                            tablayout3.setTabTextColors(ContextCompat.getColor(HotelDetailActivity.this, R.color.black), ContextCompat.getColor(HotelDetailActivity.this, R.color.yellow2));
                            tablayout3.setSelectedTabIndicatorColor(ContextCompat.getColor(HotelDetailActivity.this, R.color.yellow2));
                            tablayout3.setSelectedTabIndicatorHeight((int) 6);
                            // Switching category clears the list and resets the page to 1 before
                            // loading, so pages of different categories never mix.
                            tablayout3.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    typeC=hotelNearTypeBean.getMessage().get(tab.getPosition()).getCId();
                                    msgBeanArrayList.clear();
                                    page2=1;
                                    getNearData(hotelNearTypeBean.getMessage().get(tab.getPosition()).getCId());

                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {

                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {

                                }
                            });
                            // The first tab added is already selected before the listener exists,
                            // so its callback never fires; the first category is loaded here
                            // instead. An empty category list throws here and the catch skips the
                            // rest, including the distance text.
                            typeC= hotelNearTypeBean.getMessage().get(0).getCId();
                            getNearData(hotelNearTypeBean.getMessage().get(0).getCId());
                            TablayoutUtil.setTabWidth(tablayout3, 50);

                            // Distances above 1 are shown as received with "km"; otherwise they
                            // are converted to metres, so "0.35" shows as "350.0m" because the
                            // double's string form keeps the decimal.
                            double jl = Double.parseDouble(hotelNearTypeBean.getPtjl());
                            if (jl > 1) {
                                tvJl.setText(hotelNearTypeBean.getPtjl() + "km");
                            } else {
                                tvJl.setText(jl * 1000 + "m");

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });

        // Third request, flag getcomment: page 1 with pageSize 2, so only a two-comment preview is
        // shown. i_Pid is the user id or "0" when logged out.
        JSONObject objectData2 = new JSONObject();
        try {
            objectData2.put("flag", "getcomment");
            objectData2.put("appkey", "YOUR_APP_KEY");
            objectData2.put("i_bid", bid);
            if (hasUserInfo()) {
                objectData2.put("i_Pid", getUserInfo().getUid());
            } else {
                objectData2.put("i_Pid", "0");
            }
            objectData2.put("i_proId", "0");
            objectData2.put("i_cType", "0");
            objectData2.put("page", "1");
            objectData2.put("pageSize", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okhttp3.RequestBody body2 = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), objectData2.toString());
        RetrofitManager.createRetrofitApi()
                .getHotelSet(body2)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody t) {
                if (t != null) {
                    try {
                        String msg = t.string();
                        JSONObject object = new JSONObject(msg);
                        if ("1".equals(object.getString("status"))) {
                            HotelCommentBean hotelCommentBean = new Gson().fromJson(msg, HotelCommentBean.class);
                            // A new adapter is built from each reply rather than filling a shared
                            // list, so the preview is replaced, not appended.
                            HotelCommentAdapter hotelCommentAdapter = new HotelCommentAdapter(R.layout.item_pj_layout, hotelCommentBean.getMessage(), HotelDetailActivity.this);
                            rvPj.setAdapter(hotelCommentAdapter);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });

        // Fourth request, flag hetelfacility: facility names shown as tags.
        JSONObject objectData3 = new JSONObject();
        try {
            objectData3.put("flag", "hetelfacility");
            objectData3.put("appkey", "YOUR_APP_KEY");
            objectData3.put("i_bid", bid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okhttp3.RequestBody body3 = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), objectData3.toString());
        RetrofitManager.createRetrofitApi()
                .getHotelSet(body3)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody t) {
                if (t != null) {
                    try {
                        String msg = t.string();
                        JSONObject object = new JSONObject(msg);
                        if ("1".equals(object.getString("status"))) {
                            HotelSetBean hotelCommentBean = new Gson().fromJson(msg, HotelSetBean.class);
                            ArrayList<String> tagBeanArrayList = new ArrayList<String>();
                            // Only each facility's name is kept; the tag list is built fresh for
                            // each reply and given to a new MyTagAdapter.
                            for (int i = 0; i < hotelCommentBean.getMessage().size(); i++) {
                                tagBeanArrayList.add(hotelCommentBean.getMessage().get(i).getNvc_Name());
                            }
                            MyTagAdapter adapter = new MyTagAdapter(tagBeanArrayList, flowlayout);
                            flowlayout.setAdapter(adapter);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });
        // Load-more advances page2 first and then requests that page for the category in typeC;
        // getNearData ends the load state when a page comes back empty.
        hotelNearAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page2++;
                getNearData(typeC);
            }
        }, rvNear);
        // 设置自定义的加载更多布局
        hotelNearAdapter.setLoadMoreView(new CustomLoadMoreView2());
    }

    /**
     * Tag adapter for the facility flow layout; each item is the facility name in its own view.
     */
    public class MyTagAdapter extends TagAdapter<String> {
        TagFlowLayout tfl;

        public MyTagAdapter(List<String> datas, TagFlowLayout tfl) {
            super(datas);
            this.tfl = tfl;
        }

        @Override
        public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, String s) {

            // The tag layout is inflated against the flow layout without attaching it, so the
            // layout params come from the parent while TagFlowLayout adds the view itself; the
            // layout's root must be a TextView for the cast.
            TextView tv = (TextView) HotelDetailActivity.this.getLayoutInflater().inflate(R.layout.tag_layout, tfl, false);
            tv.setText(s);
            return tv;


        }

    }

    /**
     * Sends the favourite request for this hotel and current member, then toasts the server's
     * message on status "1"; other statuses give no feedback.
     */
    public void scData() {
        JSONObject objectData = new JSONObject();
        try {
            objectData.put("flag", "hotelcollection");
            objectData.put("appkey", "YOUR_APP_KEY");
            objectData.put("i_bid", bid);
            objectData.put("i_memberId", getUserInfo().getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okhttp3.RequestBody body1 = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), objectData.toString());
        RetrofitManager.createRetrofitApi()
                .getHotelSet(body1)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody t) {
                if (t != null) {
                    try {
                        String msg = t.string();
                        JSONObject object = new JSONObject(msg);
                        if ("1".equals(object.getString("status"))) {
                            StatusMessageBean statusMessageBean = new Gson().fromJson(msg, StatusMessageBean.class);
                            ToastUtils.showShort(statusMessageBean.getMessage());
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });

    }

    /**
     * Fetches page page2 of five nearby businesses in category cc for this region and coordinates,
     * appending to msgBeanArrayList. The caller sets page2 and, on a category change, clears the
     * list first.
     */
    public void getNearData(String cc) {
        JSONObject objectData = new JSONObject();
        try {
            objectData.put("flag", "getfjbusiness");
            objectData.put("appkey", "YOUR_APP_KEY");
            // page2 is read when the request is built, so load-more must increment it before this
            // call.
            objectData.put("page", page2);
            objectData.put("pageSize", "5");
            objectData.put("type_c", cc);
            objectData.put("pname", province);
            objectData.put("ctname", city);
            objectData.put("cname", district);
            objectData.put("jdpt", jd);
            objectData.put("wdpt", wd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okhttp3.RequestBody body1 = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), objectData.toString());
        RetrofitManager.createRetrofitApi()
                .getHotelSet(body1)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody t) {
                if (t != null) {
                    try {
                        String msg = t.string();
                        JSONObject object = new JSONObject(msg);
                        if ("1".equals(object.getString("status"))) {
                            HotelNearBean statusMessageBean = new Gson().fromJson(msg, HotelNearBean.class);
                            msgBeanArrayList.addAll(statusMessageBean.getMsg());
                            hotelNearAdapter.notifyDataSetChanged();
                            // A page with items reports load-more complete so the next page can be
                            // requested; an empty page ends load-more, and the empty list is still
                            // appended and redrawn first.
                            if (statusMessageBean.getMsg().size()>0){
                                hotelNearAdapter.loadMoreComplete();
                            }else {
                                hotelNearAdapter.loadMoreEnd();

                            }

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });

    }


    //选择权限==========================
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void openLoaction() {

    }

    /**
     * Forwards the permission result to the dispatcher so the annotated callbacks below are
     * called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HotelDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Rationale dialog shown before the system asks again; its single button calls proceed to
     * request the permission, and it offers no way to cancel the request.
     */
    @OnShowRationale(Manifest.permission.CALL_PHONE)
    void onAgain(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("当前应用需要打开定位功能")
                .setPositiveButton("立即允许", (dialog, which) -> request.proceed())
                .show();
    }

    /**
     * After a refusal, this dialog cannot be cancelled and offers to open this app's system
     * settings page, built from a package: URI.
     */
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void onWhy() {
        new AlertDialog.Builder(this)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setCancelable(false)
                .setMessage("说明：必须给权限才能正常运行")
                .setTitle(R.string.notifyTitle)
                .show();
    }

    /**
     * Same settings dialog as after a plain refusal, used once the user has chosen not to be asked
     * again, when the app can no longer request the permission itself.
     */
    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void onNever() {
        new AlertDialog.Builder(this)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }


                })
                .setCancelable(false)
                .setMessage("说明：必须给权限才能正常运行")
                .setTitle(R.string.notifyTitle)
                .show();
    }
    //========================

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back-key event sets result code 200 and finishes; it is consumed with
        // true. Repeats from a held key and all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//按返回键
            setResult(200);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
