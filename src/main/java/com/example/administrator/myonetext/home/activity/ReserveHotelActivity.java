/*
 * Lets a user book a room type passed in by the caller. The screen shows the stay dates, room
 * count, arrival time and guest details, gets a price for the stay from the server, and submits
 * the order. initView reads the intent extras, wires the pickers and the three bottom-sheet
 * panels, then calls getRoomMsg and getInfo. getRoomMsg stores its reply in ydBean, which the
 * room-count grid, the red-packet checkbox and putOrder all read later; it runs again whenever the
 * room count or the dates change. getRoomMsg, getInfo and putOrder all post to the same
 * getHotelSet endpoint, told apart by the "flag" field of the JSON body, and on success putOrder
 * opens OrderPayActivity.
 */
package com.example.administrator.myonetext.home.activity;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.activity.OrderPayActivity;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.adapter.HotelCommonAdpter;
import com.example.administrator.myonetext.home.adapter.RoomAdapter;
import com.example.administrator.myonetext.home.adapter.TimeAdapter;
import com.example.administrator.myonetext.home.bean.HotelImageMessageBean;
import com.example.administrator.myonetext.home.bean.HotelPayBean;
import com.example.administrator.myonetext.home.bean.HotelSetBean;
import com.example.administrator.myonetext.home.bean.RoomBean;
import com.example.administrator.myonetext.home.bean.SelectTimeBean;
import com.example.administrator.myonetext.home.bean.YdBean;
import com.example.administrator.myonetext.utils.MyLoader;
import com.example.administrator.myonetext.utils.ProgressUtils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReserveHotelActivity extends BaseActivity {


    @BindView(R.id.rv_room)
    RecyclerView rvRoom;
    @BindView(R.id.iv_room_num)
    ImageView iv_room_num;

    @BindView(R.id.iv_time)
    ImageView iv_time;

    /**
     * Kept as a field so the scroll listener can reuse one evaluator to blend the title-bar
     * colours between their top-of-page values and their scrolled values.
     */
    ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    @BindView(R.id.cb_hhb)
    CheckBox cb_hhb;
    @BindView(R.id.ll_rturn)
    LinearLayout llRturn;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.nsc)
    NestedScrollView nsc;
    @BindView(R.id.iv_back_1)
    ImageView ivBack1;
    @BindView(R.id.iv_share_1)
    ImageView ivShare1;
    @BindView(R.id.tv_r_title)
    TextView tv_r_title;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_allTime)
    TextView tvAllTime;
    @BindView(R.id.tv_room_type)
    TextView tvRoomType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_hotel_detail)
    TextView tvHotelDetail;
    @BindView(R.id.tv_cate)
    TextView tv_cate;
    @BindView(R.id.tv_room_tip)
    TextView tv_room_tip;
    @BindView(R.id.tv_hhb_money)
    TextView tv_hhb_money;
    @BindView(R.id.tv_yhj)
    TextView tv_yhj;
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    TextView tv_all_money_popo;
    @BindView(R.id.tv_kksm)
    TextView tv_kksm;
    /**
     * Like tv_fh, tv_yh and ll_yh, it is found in the inflated price-detail view rather than the
     * activity layout. The fields keep the views so getRoomMsg and the checkbox listener can reach
     * them later.
     */
    TextView tv_dj;
    LinearLayout ll_yh;
    TextView tv_fh;
    TextView tv_yh;
    @BindView(R.id.ll_ddsj)
    LinearLayout ll_ddsj;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.ll_room_num)
    LinearLayout llRoomNum;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.bottomsheet)
    BottomSheetLayout bottomsheet;
    @BindView(R.id.tv_tj)
    TextView tv_tj;

    @BindView(R.id.iv_detail)
    ImageView iv_detail;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_room_select)
    LinearLayout ll_room_select;

    HotelCommonAdpter topAdapter;
    HotelCommonAdpter bottomAdapter;

    /**
     * The room product taken from the "ProsBean" extra. Its pid goes into every pricing and order
     * request, and its name, price and pictures fill the page and the detail sheet.
     */
    HotelImageMessageBean.HotelInfoBean.ProsBean prosBean;
    /**
     * Check-in and check-out dates, first read from the intent and later replaced by
     * SelectDateActivity results. The screen shows them as yyyy-MM-dd, while the requests format
     * the same Date objects as yyyy/MM/dd.
     */
    Date data1, data2;
    /**
     * jDid is the hotel id that getInfo sends as i_bid. allday is used only for the night count
     * shown on first display.
     */
    String allday, wdpt, jdpt, jDid;

    /**
     * The eight choices in the room-count grid, from one to eight rooms; the click handler keeps
     * exactly one flagged as selected.
     */
    ArrayList<RoomBean> roomBeanArrayList = new ArrayList<>();
    /**
     * Starts at 1 to match the first RoomBean, which is preselected. It is sent as i_roomCnt and
     * copied into each daily price item.
     */
    int roomCnt = 1;
    /**
     * Hourly arrival slots from 16:00 to 06:00 the next day. The first eight are same-day times
     * and the rest carry the next-day prefix; the time click handler and putOrder rely on that
     * split by index.
     */
    ArrayList<SelectTimeBean> stringArrayList = new ArrayList<>();
    /**
     * One list shared by both HotelCommonAdpter instances, so clearing or refilling it in
     * getRoomMsg updates the room-fee list and the discount list together.
     */
    ArrayList<YdBean.RoomDailyMoniesBean> categorysBeanArrayList = new ArrayList<>();
    /**
     * The chosen arrival time as HH:mm:ss with the next-day prefix removed, e.g. "20:00:00". It is
     * empty until a slot is tapped.
     */
    String dDTime = "";
    /**
     * Index of the chosen slot; putOrder uses it to decide whether arrival falls on the check-in
     * date or on the day after.
     */
    int selectTimePosition = 0;

    /**
     * The last successful getroommsg reply. It holds the stock, totals and red-packet amounts that
     * the room grid, the checkbox listener and putOrder read.
     */
    YdBean ydBean;

    /**
     * These views sit in layouts inflated at runtime for the bottom sheet, so they are looked up
     * by hand instead of bound.
     */
    RecyclerView rv_ff;
    RecyclerView rv_yh;
    TagFlowLayout flowlayout1;
    TagFlowLayout flowlayout2;

    TextView tv_dmRoomMoney;

    Banner banner;

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rha_layout;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The extra is cast without a check, and everything below reads prosBean, so the caller
        // must always put a ProsBean under this key.
        prosBean = (HotelImageMessageBean.HotelInfoBean.ProsBean) intent.getSerializableExtra("ProsBean");
        //房间类型
        tvRoomType.setText(prosBean.getPname());
        //价格
        tvPrice.setText("¥" + (int) (new Double(prosBean.getShopPrice()).doubleValue()));
        data1 = (Date) intent.getSerializableExtra("data1");
        data2 = (Date) intent.getSerializableExtra("data2");
        allday = intent.getStringExtra("allday");
        wdpt = intent.getStringExtra("wdpt");
        jdpt = intent.getStringExtra("jdpt");
        jDid = intent.getStringExtra("id");
        //房间图片
        CommonUtils.imageUrl(this, prosBean.getPicurl(), ivPic);
        //开始时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Display format only; the request bodies format data1 and data2 again with slashes.
        String date1 = simpleDateFormat.format(data1);//当前起始时间
        String date2 = simpleDateFormat.format(data2);//当前结束时间
        tvStartTime.setText(date1);
        tvEndTime.setText(date2);
        tvAllTime.setText(allday + "晚");


        //选择房间信息
        ll_room_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only between VISIBLE and GONE, and flips the arrow icon to match; a
                // panel in any other visibility state is left as it is.
                if (llRoomNum.getVisibility() == View.VISIBLE) {
                    iv_room_num.setImageDrawable(getResources().getDrawable(R.drawable.icon_down));
                    llRoomNum.setVisibility(View.GONE);
                } else if (llRoomNum.getVisibility() == View.GONE) {
                    iv_room_num.setImageDrawable(getResources().getDrawable(R.drawable.icon_siangshang_image));
                    llRoomNum.setVisibility(View.VISIBLE);
                }
            }
        });
        //预订时间
        stringArrayList.add(new SelectTimeBean("16:00", false));
        stringArrayList.add(new SelectTimeBean("17:00", false));
        stringArrayList.add(new SelectTimeBean("18:00", false));
        stringArrayList.add(new SelectTimeBean("19:00", false));
        stringArrayList.add(new SelectTimeBean("20:00", false));
        stringArrayList.add(new SelectTimeBean("21:00", false));
        stringArrayList.add(new SelectTimeBean("22:00", false));
        stringArrayList.add(new SelectTimeBean("23:00", false));
        // Slots from here carry the next-day prefix. These are positions 8 to 14, which the click
        // handler and putOrder test as position > 7.
        stringArrayList.add(new SelectTimeBean("次日00:00", false));
        stringArrayList.add(new SelectTimeBean("次日01:00", false));
        stringArrayList.add(new SelectTimeBean("次日02:00", false));
        stringArrayList.add(new SelectTimeBean("次日03:00", false));
        stringArrayList.add(new SelectTimeBean("次日04:00", false));
        stringArrayList.add(new SelectTimeBean("次日05:00", false));
        stringArrayList.add(new SelectTimeBean("次日06:00", false));
        ivBack1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Builds the room-count choices labelled "1间" to "8间" with positions 0 to 7. Index 0
        // starts selected to agree with roomCnt = 1.
        for (int i = 0; i < 8; i++) {
            RoomBean roomBean = new RoomBean();
            if (i == 0) {
                roomBean.setSelect(true);
            }
            roomBean.setName((i + 1) + "间");
            roomBean.setPosition(i);
            roomBeanArrayList.add(roomBean);
        }
        // The arrival-time picker is a three-column grid in its own inflated view, which the
        // ll_ddsj click shows in the bottom sheet.
        View view1 = getLayoutInflater().inflate(R.layout.layout_time, null);
        RecyclerView recyclerView1 = view1.findViewById(R.id.rv_time);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3);
        recyclerView1.setLayoutManager(gridLayoutManager1);
        TimeAdapter timeAdapter = new TimeAdapter(R.layout.item_room_layout, stringArrayList);
        timeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the tv_num child are handled; other child clicks in the item are
                // ignored.
                if (view.getId() == R.id.tv_num) {
                    tvTime.setText(stringArrayList.get(position).getTime() + "（房间将整晚保留）");
                    // Clears every other flag so that exactly one slot is highlighted after
                    // notifyDataSetChanged.
                    for (int i = 0; i < stringArrayList.size(); i++) {
                        if (i == position) {
                            stringArrayList.get(i).setSelect(true);
                        } else {
                            stringArrayList.get(i).setSelect(false);
                        }
                    }
                    selectTimePosition = position;
                    // Positions 0 to 7 are same-day times and are used as shown. Later ones drop
                    // the "次日" prefix: position 9, "次日01:00", becomes "01:00:00", and putOrder
                    // adds the day shift.
                    if (position <= 7) {
                        dDTime = stringArrayList.get(position).getTime() + ":00";
                    } else {
                        dDTime = stringArrayList.get(position).getTime().replace("次日", "") + ":00";
                    }
                    timeAdapter.notifyDataSetChanged();
                    // Dismissing the sheet moves it to the HIDDEN state, and the state listener
                    // then resets the arrow icons.
                    bottomsheet.dismissSheet();
                }

            }
        });

        recyclerView1.setAdapter(timeAdapter);


        // The price-detail sheet. Its views are kept in fields because getRoomMsg and the
        // red-packet listener write into them after the reply arrives.
        View view = getLayoutInflater().inflate(R.layout.layout_hotel_money_detail, null);
        tv_dmRoomMoney = view.findViewById(R.id.tv_dmRoomMoney);

        //房费储值
        rv_ff = view.findViewById(R.id.rv_ff);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_ff.setLayoutManager(linearLayoutManager);
        // The "top" and "bottom" adapters use the same layout and the same list; the mode string
        // is the only difference between them.
        topAdapter = new HotelCommonAdpter(R.layout.item_ff_yh_layout, categorysBeanArrayList, "top");
        rv_ff.setAdapter(topAdapter);


        //优惠
        rv_yh = view.findViewById(R.id.rv_yh);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        rv_yh.setLayoutManager(linearLayoutManager2);
        bottomAdapter = new HotelCommonAdpter(R.layout.item_ff_yh_layout, categorysBeanArrayList, "bottom");
        rv_yh.setAdapter(bottomAdapter);


        tv_dj = view.findViewById(R.id.tv_dj);
        tv_fh = view.findViewById(R.id.tv_fh);
        tv_yh = view.findViewById(R.id.tv_yh);
        tv_all_money_popo = view.findViewById(R.id.tv_allmoney_detail);
        ll_yh = view.findViewById(R.id.ll_yh);


        // Hotel-detail sheet with the product name, a picture banner and two tag rows: room
        // categories filled by getRoomMsg and facilities filled by getInfo.
        View view11 = getLayoutInflater().inflate(R.layout.hotel_shetting_layuout, null);
        TextView tv_name = view11.findViewById(R.id.tv_name);
        tv_name.setText(prosBean.getPname());
        ImageView iv_close = view11.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomsheet.dismissSheet();
            }
        });
        banner = view11.findViewById(R.id.banner);

        ArrayList<String> stringArrayList1 = new ArrayList<>();
        String picDetailUrls = prosBean.getPicDetailUrls();
        // picDetailUrls holds one URL or several joined by semicolons. String.split drops trailing
        // empty pieces, so "a;b;" gives two images.
        if (picDetailUrls.contains(";")) {
            String[] split = picDetailUrls.split(";");
            for (int i = 0; i < split.length; i++) {
                stringArrayList1.add(split[i]);
            }
        } else {
            stringArrayList1.add(prosBean.getPicDetailUrls());
        }
        initMyBanner(banner, stringArrayList1);

        flowlayout1 = view11.findViewById(R.id.flowlayout1);
        flowlayout2 = view11.findViewById(R.id.flowlayout2);
        // The request code 100 is the one onActivityResult checks before taking the new dates.
        llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReserveHotelActivity.this, SelectDateActivity.class);
                startActivityForResult(intent, 100);
            }
        });

        //酒店详情
        tvHotelDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while any sheet is showing dismisses that sheet, even if it is another
                // panel, instead of opening the detail.
                if (bottomsheet.isSheetShowing()) {
                    bottomsheet.dismissSheet();
                } else {
                    bottomsheet.showWithSheetView(view11);
                }
            }
        });

        ll_ddsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the detail and price panels, this one always opens the time picker
                // without checking whether a sheet is already showing.
                bottomsheet.showWithSheetView(view1);
                iv_time.setImageDrawable(getResources().getDrawable(R.drawable.icon_siangshang_image));
            }
        });

        //价格明细
        llDetail.setOnClickListener((View v) -> {
            // Same toggle as the hotel-detail tap; the arrow points up only when the price sheet
            // is opened, and the HIDDEN listener turns it back down.
            if (bottomsheet.isSheetShowing()) {
                bottomsheet.dismissSheet();
            } else {
                bottomsheet.showWithSheetView(view);
                iv_detail.setImageDrawable(getResources().getDrawable(R.drawable.icon_siangshang_image));
            }
        });

        // Four-column grid of room counts, one to eight.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvRoom.setLayoutManager(gridLayoutManager);
        RoomAdapter roomAdapter = new RoomAdapter(R.layout.item_room_layout, roomBeanArrayList);
        roomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_num) {
                    // Compares the tapped count with roomStock from the last pricing reply. With a
                    // stock of 3, tapping "5间" (position 4) gives 3 < 5, so only a toast is shown;
                    // tapping "3间" sets roomCnt to 3 and moves the selection.
                    int anInt = Integer.parseInt(ydBean.getRoomStock());
                    if (anInt < (position + 1)) {
                        ToastUtils.showShort("剩余房间的数目不足");
                    } else {
                        tv_room_tip.setText((position + 1) + "间 (每间房最多可住两人)");
                        roomCnt = position + 1;
                        for (int i = 0; i < roomBeanArrayList.size(); i++) {
                            if (i == position) {
                                roomBeanArrayList.get(i).setSelect(true);
                            } else {
                                roomBeanArrayList.get(i).setSelect(false);
                            }
                        }
                        roomAdapter.notifyDataSetChanged();
                        // Prices the stay again for the new count. getRoomMsg also rechecks the
                        // red-packet box and refills both price lists.
                        getRoomMsg();

                    }

                }

            }
        });
        rvRoom.setAdapter(roomAdapter);


        //红包信息

        cb_hhb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The amounts come as decimal strings and are cut to whole numbers by the int
                // cast, so "199.9" becomes 199.
                int allMoney = (int) (new Double(ydBean.getDmAllMoney()).doubleValue());
                int myMoney = (int) (new Double(ydBean.getMyHongBao()).doubleValue());
                int youhuiMoney = (int) (new Double(ydBean.getRoomHongBao()).doubleValue());
                // When checked, the deduction is the smaller of the user's red-packet balance and
                // the room's allowance. Example: total 500, balance 80, allowance 50 gives a
                // deduction of 50, 30 left and 450 to pay; with a balance of 30 the deduction is
                // 30, nothing is left and 470 is due.
                if (isChecked) {
                    if (myMoney > youhuiMoney) {
                        tv_hhb_money.setText("¥" + (myMoney - youhuiMoney));
                        tv_yhj.setText("优惠减¥" + youhuiMoney);
                        tv_all_money.setText("¥" + (allMoney - youhuiMoney));
                        tv_all_money_popo.setText("¥" + (allMoney - youhuiMoney));
                    } else {
                        tv_hhb_money.setText("¥0");
                        tv_yhj.setText("优惠减¥" + myMoney);
                        tv_all_money.setText("¥" + (allMoney - myMoney));
                        tv_all_money_popo.setText("¥" + (allMoney - myMoney));
                    }
                    ll_yh.setVisibility(View.VISIBLE);
                } else {
                    // Unchecking shows the full balance and the full total, and hides the discount
                    // row in the price sheet.
                    tv_hhb_money.setText("¥" + myMoney);
                    tv_yhj.setText("优惠减¥0");
                    tv_all_money.setText("¥" + allMoney);
                    tv_all_money_popo.setText("¥" + allMoney);
                    ll_yh.setVisibility(View.GONE);

                }
            }
        });
        bottomsheet.addOnSheetStateChangeListener(new BottomSheetLayout.OnSheetStateChangeListener() {
            @Override
            public void onSheetStateChanged(BottomSheetLayout.State state) {
                // Compares the enum constant's name. On HIDDEN both arrows go back to pointing
                // down, whichever sheet was open.
                if ("HIDDEN".equals(state.toString())) {
                    iv_time.setImageDrawable(getResources().getDrawable(R.drawable.icon_down));
                    iv_detail.setImageDrawable(getResources().getDrawable(R.drawable.icon_down));
                }
            }
        });
        //提交订单
        tv_tj.setOnClickListener((View v) -> {
            // Checks run in order: blank fields, then phone format, then a 15- or 18-digit ID
            // format. The first failure shows a toast and returns before putOrder.
            if (TextUtils.isEmpty(etName.getText().toString()) || TextUtils.isEmpty(etIdcard.getText().toString()) || TextUtils.isEmpty(etPhone.getText().toString())) {
                ToastUtils.showShort("请完善入住人信息");
                return;
            }
            if (!RegexUtils.isMobileSimple(etPhone.getText().toString())) {
                ToastUtils.showShort("请输入正确手机号");
                return;
            }
            if (!RegexUtils.isIDCard15(etIdcard.getText().toString()) && !RegexUtils.isIDCard18(etIdcard.getText().toString())) {
                ToastUtils.showShort("请输入正确身份证号");
                return;
            }
            putOrder();
        });
        nsc.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int newBg;
                int newTextColor;
                int newImageColor;
                // At the top the bar and title are transparent with white icons; from 200 px down
                // the bar is white with black text and icons.
                if (scrollY <= 0) {
                    newBg = Color.TRANSPARENT;
                    newTextColor = Color.TRANSPARENT;
                    newImageColor = Color.WHITE;
                } else if (scrollY >= 200) {
                    newBg = Color.WHITE;
                    newTextColor = Color.BLACK;
                    newImageColor = Color.BLACK;
                } else {
                    // fade the title bar in over the first 200px of vertical scrolling
                    float percent = ((float) (scrollY)) / 200;
                    // For example, scrollY 100 gives percent 0.5: a half-opaque white bar and text
                    // halfway to black.
                    newBg = (Integer) argbEvaluator.evaluate(percent, Color.TRANSPARENT, Color.WHITE);
                    newTextColor = (Integer) argbEvaluator.evaluate(percent, Color.TRANSPARENT, Color.BLACK);
                    newImageColor = (Integer) argbEvaluator.evaluate(percent, Color.TRANSPARENT, Color.BLACK);
                }
                llTop.setBackgroundColor(newBg);
                tv_r_title.setTextColor(newTextColor);

                ivBack1.setColorFilter(newImageColor);
                ivShare1.setColorFilter(newImageColor);
            }
        });
        // Pricing and facilities are requested independently and each reply writes only its own
        // views, so the replies may arrive in either order.
        getRoomMsg();
        getInfo();
    }


    /**
     * Asks the server for prices and stock for the current dates, product and room count, then
     * refreshes every price view, the cancellation text and the category tags from the reply.
     */
    public void getRoomMsg() {
        // Emptied before the request so that old daily prices are not kept when the new reply is
        // appended to the list.
        categorysBeanArrayList.clear();
        // Turns the red-packet option on so the totals written from the reply match the checkbox.
        // If the box was unchecked, this also fires its listener, which still reads the previous
        // ydBean.
        cb_hhb.setChecked(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flag", "getroommsg");
            jsonObject.put("appkey", "YOUR_APP_KEY");
            jsonObject.put("dt_beginDate", new SimpleDateFormat("yyyy/MM/dd").format(data1));
            jsonObject.put("dt_endDate", new SimpleDateFormat("yyyy/MM/dd").format(data2));
            jsonObject.put("i_proId", prosBean.getPid());
            jsonObject.put("i_memberId", getUserInfo().getUid());
            // The room count is sent as a string, like the other numeric fields in this body.
            jsonObject.put("i_roomCnt", "" + roomCnt);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The request runs on the io scheduler and its result is handled on the main thread. It is
        // composed with bindToLifecycle and the ProgressUtils progress bar.
        RetrofitManager.createRetrofitApi().getHotelSet(requestBody)
                .compose(this.<ResponseBody>bindToLifecycle())
                .compose(ProgressUtils.<ResponseBody>applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String string = responseBody.string();
                                JSONObject jsonObject = new JSONObject(string);
                                String status = jsonObject.getString("status");
                                // Any status other than "1" leaves the views as they were; parsing
                                // errors are only printed.
                                if ("1".equals(status)) {
                                    ydBean = new Gson().fromJson(string, YdBean.class);

                                    // Each daily price item gets the current room count, and both
                                    // adapters see it through the shared list.
                                    categorysBeanArrayList.addAll(ydBean.getRoomDailyMonies());
                                    for (int i = 0; i < categorysBeanArrayList.size(); i++) {
                                        categorysBeanArrayList.get(i).setRoomCnt(roomCnt);
                                    }
                                    topAdapter.notifyDataSetChanged();
                                    bottomAdapter.notifyDataSetChanged();
                                    tv_kksm.setText(ydBean.getKkContent());
                                    int allMoney = (int) (new Double(ydBean.getDmAllMoney()).doubleValue());
                                    int myMoney = (int) (new Double(ydBean.getMyHongBao()).doubleValue());
                                    int youhuiMoney = (int) (new Double(ydBean.getRoomHongBao()).doubleValue());

                                    tv_dmRoomMoney.setText("¥" + (int) (new Double(ydBean.getDmRoomMoney()).doubleValue()));
                                    tv_yh.setText("-¥" + youhuiMoney);

                                    // tv_dj and tv_fh both show the same cash amount from the
                                    // reply.
                                    tv_dj.setText("¥" + (int) (new Double(ydBean.getDmRoomCashMoney()).doubleValue()));
                                    tv_fh.setText("¥" + (int) (new Double(ydBean.getDmRoomCashMoney()).doubleValue()));

                                    // Uses the same smaller-of-two rule as the checked branch of
                                    // the checkbox listener, which fits because the box was forced
                                    // on before the request.
                                    if (myMoney > youhuiMoney) {
                                        tv_hhb_money.setText("¥" + (myMoney - youhuiMoney));
                                        tv_yhj.setText("优惠减¥" + youhuiMoney);
                                        tv_all_money.setText("¥" + (allMoney - youhuiMoney));
                                        tv_all_money_popo.setText("¥" + (allMoney - youhuiMoney));

                                    } else {
                                        tv_hhb_money.setText("¥0");
                                        tv_yhj.setText("优惠减¥" + myMoney);
                                        tv_all_money.setText("¥" + (allMoney - myMoney));
                                        tv_all_money_popo.setText("¥" + (allMoney - myMoney));

                                    }
                                    // Category names are joined with three spaces each for the
                                    // one-line label. The same names become tags in the detail
                                    // sheet below.
                                    String categoryNameAllString = "";
                                    for (int i = 0; i < ydBean.getRoomCategorys().size(); i++) {
                                        categoryNameAllString = categoryNameAllString + ydBean.getRoomCategorys().get(i).getCategoryName() + "   ";
                                    }
                                    tv_cate.setText(categoryNameAllString);

                                    ArrayList<String> stringArrayList = new ArrayList<>();

                                    for (int i = 0; i < ydBean.getRoomCategorys().size(); i++) {
                                        stringArrayList.add(ydBean.getRoomCategorys().get(i).getCategoryName());
                                    }
                                    // A new adapter is built on each reply, so the tags in
                                    // flowlayout1 are replaced, not added to.
                                    MyTagAdapter myTagAdapter1 = new MyTagAdapter(stringArrayList, flowlayout1);
                                    flowlayout1.setAdapter(myTagAdapter1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the hotel's facility names by hotel id and shows them as tags in the second row of the
     * detail sheet.
     */
    public void getInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flag", "hetelfacility");
            jsonObject.put("appkey", "YOUR_APP_KEY");
            jsonObject.put("i_bid", jDid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // No progress bar is composed here, unlike getRoomMsg and putOrder; a failed status or
        // parse leaves flowlayout2 empty.
        RetrofitManager.createRetrofitApi().getHotelSet(requestBody).compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String string = responseBody.string();
                                JSONObject jsonObject = new JSONObject(string);
                                String status = jsonObject.getString("status");
                                if ("1".equals(status)) {
                                    HotelSetBean hotelSetBean = new Gson().fromJson(string, HotelSetBean.class);
                                    ArrayList<String> stringArrayList = new ArrayList<>();
                                    for (int i = 0; i < hotelSetBean.getMessage().size(); i++) {
                                        stringArrayList.add(hotelSetBean.getMessage().get(i).getNvc_Name());
                                    }
                                    MyTagAdapter tagAdapter1 = new MyTagAdapter(stringArrayList, flowlayout2);
                                    flowlayout2.setAdapter(tagAdapter1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 初始化轮播图
     *
     * @param banner
     * @param imgList
     */
    private void initMyBanner(Banner banner, ArrayList<String> imgList) {
        //设置banner样式
        banner.setBannerStyle(2);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片网址或地址的集合
        banner.setImages(imgList);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        banner.setDelayTime(SPUtils.getInstance().getInt("bannertime"));
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6).start();
    }

    /**
     * Tag adapter used for both flow layouts. It is an inner class so it can use the activity's
     * layout inflater. getView inflates tag_layout into tfl without attaching it and casts the
     * root to TextView, so that layout's root must be a TextView.
     */
    public class MyTagAdapter extends TagAdapter<String> {
        TagFlowLayout tfl;

        public MyTagAdapter(List<String> datas, TagFlowLayout tfl) {
            super(datas);
            this.tfl = tfl;
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            View view = getLayoutInflater().inflate(R.layout.tag_layout, tfl, false);
            TextView textView = (TextView) view;
            textView.setText(s);
            return view;
        }
    }

    /**
     * Submits the booking for the current dates, room count, red-packet choice and one guest, then
     * opens the payment screen. It reads ydBean, so it depends on a pricing reply having arrived.
     */
    public void putOrder() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flag", "commitorder");
            jsonObject.put("appkey", "YOUR_APP_KEY");
            jsonObject.put("dt_beginDate", new SimpleDateFormat("yyyy/MM/dd").format(data1));
            jsonObject.put("dt_endDate", new SimpleDateFormat("yyyy/MM/dd").format(data2));
            jsonObject.put("i_proId", prosBean.getPid());
            jsonObject.put("i_memberId", getUserInfo().getUid());
            jsonObject.put("i_roomCnt", "" + roomCnt);
            // "1" when the red-packet box is checked and "0" when it is not, matching the amount
            // computed below.
            jsonObject.put("hongbaopay", cb_hhb.isChecked() ? "1" : "0");

            int myHongBaoMoney = (int) (new Double(ydBean.getMyHongBao()).doubleValue());
            int youhuiMoney = (int) (new Double(ydBean.getRoomHongBao()).doubleValue());
            // hongbaoMoney follows the same rule as the displayed deduction: a balance of 80 with
            // an allowance of 50 sends 50, and an unchecked box sends "0".
            if (cb_hhb.isChecked()) {
                if (myHongBaoMoney > youhuiMoney) {
                    jsonObject.put("hongbaoMoney", youhuiMoney);
                } else {
                    jsonObject.put("hongbaoMoney", myHongBaoMoney);
                }
            } else {
                jsonObject.put("hongbaoMoney", "0");
            }
            jsonObject.put("remarks", "");
            jsonObject.put("tealgdailiname", "");
            // roomer holds a single guest entry built from the three validated fields, whatever
            // the room count.
            JSONArray roomer = new JSONArray();
            JSONObject json1 = new JSONObject();
            json1.put("RealName", etName.getText().toString());
            json1.put("IdCard", etIdcard.getText().toString());
            json1.put("ContactPhone", etPhone.getText().toString());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Slots 0 to 7 arrive on the check-in date. Later slots add 24 hours to data1, so
            // check-in date D with "次日02:00" is sent as D+1 02:00:00.
            if (selectTimePosition <= 7) {
                json1.put("ArrivalTime", tvStartTime.getText().toString() + " " + dDTime);
            } else {
                // The millis-to-string-to-Date round trip uses TimeUtils' default pattern, and
                // simpleDateFormat then keeps only the date part.
                Date date1 = TimeUtils.string2Date(TimeUtils.millis2String(TimeUtils.date2Millis(data1) + 1000 * 60 * 60 * 24));
                json1.put("ArrivalTime", simpleDateFormat.format(date1) + " " + dDTime);

            }
            roomer.put(json1);
            jsonObject.put("roomer", roomer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.createRetrofitApi().getHotelSet(requestBody).compose(this.<ResponseBody>bindToLifecycle())
                .compose(ProgressUtils.<ResponseBody>applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String string = responseBody.string();
                                JSONObject jsonObject = new JSONObject(string);
                                String status = jsonObject.getString("status");
                                if ("1".equals(status)) {
                                    // The order number, price and id from the reply are passed as
                                    // string extras, together with the type "orderhotel".
                                    HotelPayBean hotelPayBean = new Gson().fromJson(string, HotelPayBean.class);
                                    Intent intent = new Intent(context, OrderPayActivity.class);
                                    intent.putExtra("ordernumber", hotelPayBean.getOrdernumber());
                                    intent.putExtra("orderprice", hotelPayBean.getOrderprice() + "");
                                    intent.putExtra("oid", hotelPayBean.getOrderid() + "");
                                    intent.putExtra("type", "orderhotel");
                                    context.startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Left empty; all setup and the first requests happen in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the code used when SelectDateActivity was opened; any result with non-null data
        // is taken, whatever its result code.
        if (requestCode == 100 && data != null) {
            data1 = (Date) data.getSerializableExtra("startDate");
            data2 = (Date) data.getSerializableExtra("endDate");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date1 = simpleDateFormat.format(data1);//当前起始时间
            String date2 = simpleDateFormat.format(data2);//当前结束时间
            tvStartTime.setText(date1);
            tvEndTime.setText(date2);
            // The night count is the millisecond difference divided by one day, using integer
            // division. An end date three days after the start at the same time of day gives 3,
            // and any part of a day is dropped.
            long allDay = (TimeUtils.date2Millis(data2) - TimeUtils.date2Millis(data1)) / (1000 * 60 * 60 * 24);
            tvAllTime.setText("共" + allDay + "晚");
            // New dates change the prices, so the room info is fetched again with the current
            // roomCnt, and the red-packet box is rechecked.
            getRoomMsg();
        }
    }
}
