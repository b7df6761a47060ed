/*
 * Hotel home screen: a paged hotel list in a RecyclerView whose header holds a keyword box, a
 * voice input button, a stay date range, an address picker and a row of category tabs, with the
 * top bar fading in as the list scrolls. A location fix, taken from the application's cached
 * location or from the location client, fills province, city, district and coordinates and starts
 * the first getHotelData call. Refresh, search, voice input, the address dialog, the filter
 * popup's confirm button and a result code of 200 all set page to 1 and clear messageBeanArrayList
 * before calling getHotelData; load-more only increments page. initData loads the top categories,
 * and tapping one calls getTwoType to fill the tag popup. Tag selections are kept as flags in
 * sxBeanArrayList and sent with each request as lxMsg.
 */
package com.example.administrator.myonetext.home.fragment;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.MyApplication;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.dialog.ChangeAddressDialog;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.HotelDetailActivity;
import com.example.administrator.myonetext.home.activity.SelectDateActivity;
import com.example.administrator.myonetext.home.adapter.HotleAdapter;
import com.example.administrator.myonetext.home.bean.HotelBackgroundBean;
import com.example.administrator.myonetext.home.bean.HotelBean;
import com.example.administrator.myonetext.home.bean.HotelTypeBean;
import com.example.administrator.myonetext.home.bean.SxBean;
import com.example.administrator.myonetext.utils.ProgressUtils;
import com.example.administrator.myonetext.utils.SystemUtils;
import com.example.administrator.myonetext.xunfei.DictationResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 酒店首页
 */
@RuntimePermissions
public class HotleOneFragment extends MyBaseFragment implements AMapLocationListener {

    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ll_sx_all)
    LinearLayout ll_sx_all;
    @BindView(R.id.ll_rturn)
    LinearLayout ll_rturn;
    @BindView(R.id.iv_back_1)
    ImageView ivBack1;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_share_1)
    ImageView ivShare1;

    /**
     * Header views found in initView from the inflated header layout, not bound by ButterKnife,
     * because they live inside the adapter's header rather than the fragment layout.
     */
    TextView tv_startTime,
            tv_startTime_tip,
            tv_endTime,
            tv_endTime_tip,
            tv_all;
    @BindView(R.id.tv_now_address)
    TextView tv_now_address;
    /**
     * Header address label, set from a location fix or from the address dialog; clicking it opens
     * ChangeAddressDialog.
     */
    TextView tv_address;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    /**
     * Header background image, filled by the first background request in initData.
     */
    ImageView iv_h_background;
    /**
     * One-based page number sent to the server; reset to 1 before a fresh list and incremented
     * only by load-more.
     */
    int page = 1;
    /**
     * Running total of vertical scroll deltas from onScrolled, used as the list's scroll offset
     * for the top bar fade and the sticky category bar.
     */
    int sumY = 0;
    ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    HotleAdapter hotleAdapter;
    /**
     * Backing list shared with hotleAdapter, which is built over this same instance, so clearing
     * or appending here and then notifying the adapter is what updates the screen.
     */
    ArrayList<HotelBean.MsgBean> messageBeanArrayList = new ArrayList<>();
    LinearLayout ll_keyword;
    //地图定位需要的声明
    public AMapLocationClient mlocationClient;//定位发起端
    public AMapLocationClientOption mLocationOption = null;//定位参数
    String province = "";
    String city = "";
    String district = "";
    /**
     * Coordinates stay 0 until a location fix arrives; they are passed to the detail screen as
     * "wd" and "jd".
     */
    double latitude = 0;
    double longitude = 0;
    /**
     * Gate for onLocationChanged: true means the next successful fix is applied; it is cleared
     * after one applied fix, so later periodic updates are ignored until iv_address sets it again.
     */
    private boolean isLocation = true;
    @BindView(R.id.ll_sx_popup)
    LinearLayout ll_sx_popup;
    @BindView(R.id.tv_sx_city)
    TextView tv_sx_city;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    /**
     * Labels of the subcategories currently shown in flowlayout1; cleared at the start of each
     * getTwoType call and refilled from its response.
     */
    ArrayList<String> tagStringArray1 = new ArrayList<>();
    @BindView(R.id.flowlayout1)
    TagFlowLayout flowlayout1;
    /**
     * Adapter for the subcategory tags; null until the first getTwoType response, which is why the
     * reset button returns early while it is null.
     */
    MyTagAdapter myTagAdapter;
    /**
     * Views of the header category tabs, stored in the same order as bighotelTypeBean's message
     * list so one index addresses a tab and its category.
     */
    ArrayList<TextView> textViewArrayList = new ArrayList<>();
    ArrayList<ImageView> imageViewArrayList = new ArrayList<>();
    /**
     * Views of the sticky bar's category tabs, stored in the same index order as
     * textViewArrayList, so both rows can be recoloured together.
     */
    ArrayList<TextView> textViewArrayList2 = new ArrayList<>();
    ArrayList<ImageView> imageViewArrayList2 = new ArrayList<>();
    /**
     * Top-level categories from initData; each entry's select flag marks the tab whose popup is
     * open.
     */
    HotelTypeBean bighotelTypeBean;
    /**
     * Subcategories of the most recently requested top category, the ones flowlayout1 is showing.
     */
    HotelTypeBean hotelTypeBean;
    /**
     * Selection state for every subcategory ever loaded, one SxBean per child, tagged with its
     * parent id, its own id and its position in the tag list; getHotelData sends the selected
     * ones.
     */
    ArrayList<SxBean> sxBeanArrayList = new ArrayList<>();
    @BindView(R.id.ll_sx)
    LinearLayout ll_sx;
    LinearLayout ll_sx_tip;
    /**
     * Search text sent with every request; set from the keyword box on the search action and from
     * voice input.
     */
    String keywords = "";
    @BindView(R.id.view)
    View backgroundview;
    /**
     * Number of nights, 1 by default for today to tomorrow; recomputed from the chosen dates and
     * passed to the detail screen as "allday".
     */
    long l1 = 1;
    Date nowDate, secondDayDate;
    /**
     * Region ids received from the address dialog.
     */
    String shengid = "";
    String shiid = "";
    String quid = "";
    /**
     * Tag positions read from flowlayout1 when the filter is confirmed.
     */
    Set<Integer> selectedList;

    /**
     * Request arrays rebuilt on each getHotelData call.
     */
    JSONArray jsonArray1;
    JSONArray jsonArray2;
    JSONArray jsonArray3;
    JSONArray jsonArray4;

    ImageView iv_address;
    LinearLayout ll_date;
    @Override
    protected int setView() {
        return R.layout.fragment_hof_layout;
    }

    @Override
    protected void initView(View parent) {
        // Starts the location permission flow; once permission is granted, openLoaction runs and
        // may start location.
        HotleOneFragmentPermissionsDispatcher.openLoactionWithPermissionCheck(this);
        setMaterialHeader(smart);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at the first page; clearing the list first keeps old rows
                // from being shown ahead of the new ones.
                page = 1;
                messageBeanArrayList.clear();
                getHotelData();
                // The refresh indicator is closed after 1000 ms, whether or not the request has
                // finished.
                refreshLayout.finishRefresh(1000);
            }
        });
        smart.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page and keeps the existing rows, so the response is
                // appended after them.
                page += 1;
                getHotelData();
                refreshLayout.finishLoadmore(1000);
            }
        });
        // Tapping the dim background dismisses the popup and clears every top category's select
        // flag, so the next sticky-tab tap on the same category opens the popup again.
        backgroundview.setOnClickListener((v -> {
            for (int j = 0; j < bighotelTypeBean.getMessage().size(); j++) {
                if (bighotelTypeBean.getMessage().get(j).isSelect()) {
                    bighotelTypeBean.getMessage().get(j).setSelect(false);
                }
            }
            ll_sx_popup.setVisibility(View.GONE);
        }));
        ivBack1.setOnClickListener((v -> getActivity().finish()));
        // Reset unselects every tag in the adapter and clears the flags only for the subcategories
        // of the currently shown top category; selections made under other top categories stay in
        // sxBeanArrayList.
        tv_reset.setOnClickListener((v -> {
            if (myTagAdapter == null) {
                return;
            }
            // setSelectedList with no arguments leaves the adapter's selected set empty.
            myTagAdapter.setSelectedList();
            myTagAdapter.notifyDataChanged();
            for (int j = 0; j < hotelTypeBean.getMessage().size(); j++) {
                for (int i = 0; i < sxBeanArrayList.size(); i++) {
                    if (hotelTypeBean.getMessage().get(j).getCId().equals(sxBeanArrayList.get(i).getSmallTypeId())) {
                        sxBeanArrayList.get(i).setSelect(false);
                    }
                }
            }
        }));
        // Confirm closes the popup if a top category is open, clears the open flags, then reloads
        // page 1; the filter sent comes from the SxBean select flags, which onTagClick has been
        // toggling.
        tv_ok.setOnClickListener((v -> {
            for (int j = 0; j < bighotelTypeBean.getMessage().size(); j++) {
                if (bighotelTypeBean.getMessage().get(j).isSelect()) {
                    bighotelTypeBean.getMessage().get(j).setSelect(false);
                    ll_sx_popup.setVisibility(View.GONE);
                }
            }
            selectedList = flowlayout1.getSelectedList();
            //获取酒店方法
            page = 1;
            messageBeanArrayList.clear();
            getHotelData();
        }));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //获取管理器
        hotleAdapter = new HotleAdapter(R.layout.item_hof_layout, messageBeanArrayList, getActivity());
        //获取适配器
        hotleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_yd:
                        // The "tv_yd" child starts HotelDetailActivity for the tapped hotel with
                        // the location, the stay dates and the night count; a result code of 200
                        // from it reloads the list in onActivityResult.
                        Intent intent = new Intent(getActivity(), HotelDetailActivity.class);
                        intent.putExtra("id", messageBeanArrayList.get(position).getBid());
                        intent.putExtra("jd", longitude);
                        intent.putExtra("wd", latitude);
                        intent.putExtra("province", province);
                        intent.putExtra("city", city);
                        intent.putExtra("district", district);
                        intent.putExtra("data1", nowDate);
                        intent.putExtra("data2", secondDayDate);
                        intent.putExtra("allday", l1 + "");
                        startActivityForResult(intent, 10);
                        break;
                }
            }
        });
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.header_shouye_layout, null);
        iv_address = inflate.findViewById(R.id.iv_address);
        ll_sx_tip = inflate.findViewById(R.id.ll_sx_tip);
        EditText et_keywoed = inflate.findViewById(R.id.et_keywoed);
        et_keywoed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; returning false lets the
                // default editor handling proceed as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = et_keywoed.getText().toString();
                    page = 1;
                    messageBeanArrayList.clear();
                    getHotelData();
                }
                return false;
            }
        });
        inflate.findViewById(R.id.iv_et).setOnClickListener((v -> {
            startRecord(et_keywoed);
        }));
        ll_keyword = inflate.findViewById(R.id.ll_keyword);
        tv_startTime = inflate.findViewById(R.id.tv_startTime);
        tv_startTime_tip = inflate.findViewById(R.id.tv_startTime_tip);
        tv_endTime = inflate.findViewById(R.id.tv_endTime);
        tv_endTime_tip = inflate.findViewById(R.id.tv_endTime_tip);
        tv_all = inflate.findViewById(R.id.tv_all);
        // Tap handler on the header category row with an empty body.
        ll_sx_tip.setOnClickListener((v) -> {

        });
        // The default stay is today to tomorrow. Both the header and the sticky date labels use
        // the "M月d日" pattern, so a date of 5 March shows as "3月5日".
        nowDate = TimeUtils.getNowDate();// 获取当前时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日");
        String date = dateFormat.format(nowDate); //当前日期
        tv_startTime.setText(date);
        tv_date1.setText(date);
        // Tomorrow is now plus 86,400,000 ms, formatted to a string with TimeUtils' default
        // pattern and parsed back into a Date.
        String date2 = TimeUtils.millis2String(TimeUtils.getNowMills() + 24 * 60 * 60 * 1000);// 获取第二天
        secondDayDate = TimeUtils.string2Date(date2);
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("M月d日");
        String date34 = dateFormat2.format(secondDayDate);
        tv_endTime.setText(date34);
        tv_date2.setText(date34);
        String chineseWeek = TimeUtils.getChineseWeek(secondDayDate);
        tv_endTime_tip.setText(chineseWeek);
        ll_date = inflate.findViewById(R.id.ll_date);
        // The date picker is started with request code 100; onActivityResult reads the chosen
        // dates only for that code.
        ll_date.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), SelectDateActivity.class);
            startActivityForResult(intent, 100);
        });

        iv_h_background = inflate.findViewById(R.id.iv_h_background);
        tv_address = inflate.findViewById(R.id.tv_address);
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeAddressDialog changeAddressDialog = new ChangeAddressDialog((BaseActivity) getActivity());
                changeAddressDialog.setAddressMsData(new ChangeAddressDialog.AddressMsData() {
                    @Override
                    public void getAdMs(String province1, String city1, String district1, String shegnid, String shiid, String quid1, boolean isChecked) {
                        tv_address.setText(province1 + "  " + city1 + "  " + district1);
                        shengid = shegnid;
                        HotleOneFragment.this.shiid = shiid;
                        quid = quid1;
                        page = 1;
                        province = province1;
                        city = city1;
                        district = district1;
                        messageBeanArrayList.clear();
                        getHotelData();
                    }
                });
                changeAddressDialog.show();
            }
        });
        // Restarts the location client and re-arms isLocation, so the next successful fix replaces
        // the address and reloads the list.
        iv_address.setOnClickListener((v) -> {
            initMap();
            isLocation = true;
        });
        // The header is added before the adapter is set so it is the first row shown.
        hotleAdapter.addHeaderView(inflate);
        rv.setAdapter(hotleAdapter);
        rv.setLayoutManager(linearLayoutManager);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                sumY += dy;
                // At or above the top (sumY <= 0) the bar is transparent with a transparent title
                // and white icons.
                if (sumY <= 0) {
                    ll_top.setBackgroundColor(Color.argb((int) 0, 0, 0, 0));
                    tv_title.setTextColor(Color.argb((int) 0, 0, 0, 0));
                    ivBack1.setColorFilter(Color.argb((int) 255, 255, 255, 255));
                    ivShare1.setColorFilter(Color.argb((int) 255, 255, 255, 255));
                } else if (sumY >= 200) {
                    ll_top.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                    tv_title.setTextColor(Color.argb((int) 255, 0, 0, 0));
                    ivBack1.setColorFilter(Color.argb((int) 255, 0, 0, 0));
                    ivShare1.setColorFilter(Color.argb((int) 255, 0, 0, 0));
                } else {
                    // Between 0 and 200 px the colours are interpolated by the fraction sumY /
                    // 200; for example at sumY 100 the fraction is 0.5, so each colour lies
                    // halfway between transparent and its end colour.
                    ll_top.setBackgroundColor((int) argbEvaluator.evaluate(sumY / 200f, Color.argb(0, 0, 0, 0), Color.WHITE));
                    tv_title.setTextColor((int) argbEvaluator.evaluate(sumY / 200f, Color.argb(0, 0, 0, 0), Color.BLACK));
                    ivBack1.setColorFilter((int) argbEvaluator.evaluate(sumY / 200f, Color.argb(0, 0, 0, 0), Color.BLACK));
                    ivShare1.setColorFilter((int) argbEvaluator.evaluate(sumY / 200f, Color.argb(0, 0, 0, 0), Color.BLACK));
                }
                // The sticky category bar appears once the scroll offset reaches the keyword row's
                // Y position inside the header, roughly when the header's own category row scrolls
                // under the top bar.
                if (sumY >= ll_keyword.getY()) {
                    ll_sx_all.setVisibility(View.VISIBLE);
                } else {
                    ll_sx_all.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        flowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Toggles the select flag of every SxBean whose small type id equals the tapped
                // tag's category id; the tag's own highlight is handled by TagFlowLayout, and
                // returning false does not consume the click.
                for (int j = 0; j < sxBeanArrayList.size(); j++) {
                    if (hotelTypeBean.getMessage().get(position).getCId().equals(sxBeanArrayList.get(j).getSmallTypeId())) {
                        if (sxBeanArrayList.get(j).isSelect()) {
                            sxBeanArrayList.get(j).setSelect(false);
                        } else {
                            sxBeanArrayList.get(j).setSelect(true);
                        }
                    }
                }
                return false;
            }
        });
        // A location cached by the application is used directly when its province is non-empty;
        // without a cached location, location is started here.
        AMapLocation aMapLocation = MyApplication.getApplication().getAMapLocation();
        if (MyApplication.getApplication().getAMapLocation() != null) {
            province = aMapLocation.getProvince();
            // With a cached location whose province is empty, no fields are filled and no request
            // is made at this point.
            if (!TextUtils.isEmpty(province)) {
                tv_sx_city.setText(province);
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                city = aMapLocation.getCity();
                district = aMapLocation.getDistrict();
                tv_address.setText(aMapLocation.getAoiName());
                tv_now_address.setText(aMapLocation.getAoiName());
                page = 1;
                messageBeanArrayList.clear();
                getHotelData();
            }
        } else {
            // When openLoaction also calls initMap, the second call finds the client already built
            // and only restarts it.
            initMap();
        }
    }


    @Override
    protected void initData() {
        // The first request loads the header background image; on a "Status" of "1", the first
        // entry's image URL is loaded into iv_h_background.
        Map<String, String> mapp = new HashMap<>();
        mapp.put("flag", "fjhuodong");
        mapp.put("type", "292");
        RetrofitManager.createRetrofitApi().hotelBackground(mapp)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody result) {
                        if (result != null) {
                            String json;
                            try {
                                json = result.string();
                                JSONObject jsonObject = new JSONObject(json);
                                if ("1".equals(jsonObject.getString("Status"))) {
                                    HotelBackgroundBean hotelBackgroundBean = new Gson().fromJson(json, HotelBackgroundBean.class);
                                    CommonUtils.imageUrl(getActivity(), hotelBackgroundBean.getMsg().get(0).getApicurl(), iv_h_background);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        // The second request loads the top-level categories and builds two matching tab rows, one
        // in the header (ll_sx_tip) and one in the sticky bar (ll_sx).
        Map<String, String> mapp1 = new HashMap<>();
        mapp1.put("flag", "gettypetwo");
        mapp1.put("appkey", "YOUR_APP_KEY");
        mapp1.put("cId", 1838 + "");
        RetrofitManager.createRetrofitApi().hotelType(mapp1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody result) {
                        if (result != null) {
                            String json;
                            try {
                                json = result.string();
                                JSONObject jsonObject = new JSONObject(json);
                                // This response is checked with an int comparison on the
                                // lower-case "status" key, unlike the background response above.
                                if (jsonObject.getInt("status") == 1) {
                                    bighotelTypeBean = new Gson().fromJson(json, HotelTypeBean.class);
                                    // For each category j, one view is added to each row and to
                                    // each view list, so index j in the four view lists and in the
                                    // message list always refers to the same category.
                                    for (int j = 0; j < bighotelTypeBean.getMessage().size(); j++) {
                                        LinearLayout horizontalLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_sx_layout, null, false);
                                        TextView tv_name = horizontalLayout.findViewById(R.id.tv_name);
                                        ImageView iv = horizontalLayout.findViewById(R.id.iv);
                                        textViewArrayList.add(tv_name);
                                        imageViewArrayList.add(iv);
                                        tv_name.setText(bighotelTypeBean.getMessage().get(j).getCName());
                                        // A header tab click highlights the tab whose name matches
                                        // in both rows, unhighlights the rest, always opens the
                                        // popup, loads that category's subcategories and scrolls
                                        // the list by the keyword row's Y so the sticky bar comes
                                        // into view. Two categories with the same name would both
                                        // be highlighted.
                                        tv_name.setOnClickListener((v) -> {
                                            for (int i1 = 0; i1 < bighotelTypeBean.getMessage().size(); i1++) {
                                                if (bighotelTypeBean.getMessage().get(i1).getCName().equals(tv_name.getText().toString())) {
                                                    textViewArrayList.get(i1).setTextColor(Color.parseColor("#F7C70F"));
                                                    imageViewArrayList.get(i1).setColorFilter(Color.parseColor("#F7C70F"));
                                                    textViewArrayList2.get(i1).setTextColor(Color.parseColor("#F7C70F"));
                                                    imageViewArrayList2.get(i1).setColorFilter(Color.parseColor("#F7C70F"));
                                                    getTwoType(bighotelTypeBean.getMessage().get(i1).getCId());
                                                    ll_sx_popup.setVisibility(View.VISIBLE);
                                                    bighotelTypeBean.getMessage().get(i1).setSelect(true);
                                                } else {
                                                    textViewArrayList.get(i1).setTextColor(Color.parseColor("#000000"));
                                                    imageViewArrayList.get(i1).setColorFilter(Color.parseColor("#000000"));
                                                    textViewArrayList2.get(i1).setTextColor(Color.parseColor("#000000"));
                                                    imageViewArrayList2.get(i1).setColorFilter(Color.parseColor("#000000"));
                                                    bighotelTypeBean.getMessage().get(i1).setSelect(false);
                                                }
                                            }
                                            rv.scrollBy(0, (int) ll_keyword.getY());
                                        });
                                        // Each header tab is as wide as the screen minus 20 dp,
                                        // divided by the number of categories; on a 1080 px screen
                                        // at density 3 with 4 categories, that is (1080 - 60) / 4
                                        // = 255 px.
                                        ll_sx_tip.addView(horizontalLayout, (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20)) / bighotelTypeBean.getMessage().size(), ConvertUtils.dp2px(50));

                                        LinearLayout horizontalLayout2 = (LinearLayout) getLayoutInflater().inflate(R.layout.item_sx_layout, null, false);
                                        TextView tv_name2 = horizontalLayout2.findViewById(R.id.tv_name);
                                        ImageView iv2 = horizontalLayout2.findViewById(R.id.iv);
                                        textViewArrayList2.add(tv_name2);
                                        imageViewArrayList2.add(iv2);
                                        tv_name2.setText(bighotelTypeBean.getMessage().get(j).getCName());
                                        // A sticky-bar tab click toggles: the first tap opens the
                                        // popup and marks the category selected, and a second tap
                                        // on the same tab closes it. Both taps call getTwoType for
                                        // that category.
                                        tv_name2.setOnClickListener((v) -> {
                                            for (int i2 = 0; i2 < bighotelTypeBean.getMessage().size(); i2++) {
                                                if (bighotelTypeBean.getMessage().get(i2).getCName().equals(tv_name2.getText().toString())) {
                                                    textViewArrayList.get(i2).setTextColor(Color.parseColor("#F7C70F"));
                                                    imageViewArrayList.get(i2).setColorFilter(Color.parseColor("#F7C70F"));
                                                    textViewArrayList2.get(i2).setTextColor(Color.parseColor("#F7C70F"));
                                                    imageViewArrayList2.get(i2).setColorFilter(Color.parseColor("#F7C70F"));
                                                    if (!bighotelTypeBean.getMessage().get(i2).isSelect()) {
                                                        ll_sx_popup.setVisibility(View.VISIBLE);
                                                        bighotelTypeBean.getMessage().get(i2).setSelect(true);
                                                    } else {
                                                        bighotelTypeBean.getMessage().get(i2).setSelect(false);
                                                        ll_sx_popup.setVisibility(View.GONE);
                                                    }
                                                    getTwoType(bighotelTypeBean.getMessage().get(i2).getCId());
                                                } else {
                                                    textViewArrayList.get(i2).setTextColor(Color.parseColor("#000000"));
                                                    imageViewArrayList.get(i2).setColorFilter(Color.parseColor("#000000"));
                                                    textViewArrayList2.get(i2).setTextColor(Color.parseColor("#000000"));
                                                    imageViewArrayList2.get(i2).setColorFilter(Color.parseColor("#000000"));
                                                    bighotelTypeBean.getMessage().get(i2).setSelect(false);
                                                }
                                            }
                                        });
                                        // Sticky tabs split the full screen width evenly and are
                                        // 40 dp tall, against 50 dp for the header tabs.
                                        ll_sx.addView(horizontalLayout2, (ScreenUtils.getScreenWidth()) / bighotelTypeBean.getMessage().size(), ConvertUtils.dp2px(40));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 获取二级分类关键字
     */
    public void getTwoType(String CId) {
        // Cleared before the request, so if the response fails the tag list stays empty until the
        // next successful call.
        tagStringArray1.clear();
        Map<String, String> mapp = new HashMap<>();
        mapp.put("flag", "gettypetwo");
        mapp.put("appkey", "YOUR_APP_KEY");
        mapp.put("cId", CId);
        RetrofitManager.createRetrofitApi().hotelType(mapp)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody result) {
                        if (result != null) {
                            String json;
                            try {
                                json = result.string();
                                JSONObject jsonObject = new JSONObject(json);
                                if (jsonObject.getInt("status") == 1) {
                                    // Replaces hotelTypeBean, which the tag click and reset
                                    // handlers read, so they always act on the category shown
                                    // last.
                                    hotelTypeBean = new Gson().fromJson(json, HotelTypeBean.class);
                                    for (int i = 0; i < hotelTypeBean.getMessage().size(); i++) {
                                        tagStringArray1.add(hotelTypeBean.getMessage().get(i).getCName());
                                    }
                                    // hasBigId stays true only when no existing SxBean carries
                                    // this parent id, so each top category's children are added to
                                    // sxBeanArrayList once and their select flags persist across
                                    // later calls.
                                    boolean hasBigId = true;
                                    for (int i = 0; i < sxBeanArrayList.size(); i++) {
                                        if (sxBeanArrayList.get(i).getBigTypeId().equals(CId)) {
                                            hasBigId = false;
                                        }
                                    }
                                    if (hasBigId) {
                                        for (int i = 0; i < hotelTypeBean.getMessage().size(); i++) {
                                            SxBean sxBean = new SxBean();
                                            sxBean.setBigTypeId(CId);
                                            sxBean.setSmallTypeId(hotelTypeBean.getMessage().get(i).getCId());
                                            sxBean.setSmallTypePosition(i);
                                            sxBeanArrayList.add(sxBean);
                                        }
                                    }
                                    // A new adapter is set for every response, which drops
                                    // TagFlowLayout's previous selection; the loop below rebuilds
                                    // it from the stored flags.
                                    myTagAdapter = new MyTagAdapter(tagStringArray1, flowlayout1);
                                    //获取适配器
                                    flowlayout1.setAdapter(myTagAdapter);
                                    Set<Integer> position = new HashSet<>();
                                    // Collects the tag positions of stored entries that belong to
                                    // this response's children and are flagged selected, e.g.
                                    // flags on the 1st and 3rd child give {0, 2}.
                                    for (int j = 0; j < hotelTypeBean.getMessage().size(); j++) {
                                        for (int i = 0; i < sxBeanArrayList.size(); i++) {
                                            if (hotelTypeBean.getMessage().get(j).getCId().equals(sxBeanArrayList.get(i).getSmallTypeId()) && sxBeanArrayList.get(i).isSelect()) {
                                                position.add(sxBeanArrayList.get(i).getSmallTypePosition());
                                            }
                                        }
                                    }
                                    myTagAdapter.setSelectedList(position);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 地图定位
     */
    public void initMap() {
        // An existing client is only restarted; the client and its options are built once.
        if (mlocationClient != null) {
            mlocationClient.startLocation();
            return;
        }
        mlocationClient = new AMapLocationClient(getActivity());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        // High accuracy mode, with an update every 1000 ms until onLocationChanged stops the
        // client after an applied fix.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        // Stops and releases the location client so it no longer calls back into this destroyed
        // fragment; nulling it makes a later initMap build a new one.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (isLocation) {
                // Error code 0 with a non-empty province is the only case that updates the fields,
                // stops location, reloads page 1 and disarms isLocation.
                if (aMapLocation.getErrorCode() == 0) {
                    province = aMapLocation.getProvince();
                    if (!TextUtils.isEmpty(province)) {
                        tv_sx_city.setText(province);
                        latitude = aMapLocation.getLatitude();
                        longitude = aMapLocation.getLongitude();
                        city = aMapLocation.getCity();
                        district = aMapLocation.getDistrict();
                        tv_address.setText(aMapLocation.getAoiName());
                        tv_now_address.setText(aMapLocation.getAoiName());
                        mlocationClient.stopLocation();
                        page = 1;
                        messageBeanArrayList.clear();
                        getHotelData();
                        isLocation = false;
                    }
                } else {
                    // On a failed fix isLocation stays true, so the next periodic update is still
                    // handled.
                    isLocation = true;
                }

            }
        }
    }

    /**
     * 获取酒店列表
     */
    public void getHotelData() {
        // On the first page the adapter is notified right away, so the list cleared by the caller
        // is shown empty while the request runs.
        if (page == 1) hotleAdapter.notifyDataSetChanged();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flag", "indeshotel");
            jsonObject.put("appkey", "YOUR_APP_KEY");
            jsonObject.put("page", page);
            // Logged-in users send their uid as "i_Pid"; without a uid the value 0 is sent.
            if (!TextUtils.isEmpty(getUserInfo().getUid())) {
                jsonObject.put("i_Pid", getUserInfo().getUid());
            } else {
                jsonObject.put("i_Pid", 0);
            }
            // Page size is fixed at 10.
            jsonObject.put("pageSize", "10");
            jsonObject.put("pageno", "1");
            jsonObject.put("pname", province);
            jsonObject.put("ctname", city);
            jsonObject.put("cname", district);
            jsonObject.put("keywords", keywords);
            jsonArray1 = new JSONArray();
            jsonArray2 = new JSONArray();
            jsonArray3 = new JSONArray();
            jsonArray4 = new JSONArray();
            JSONObject jsonObject4 = new JSONObject();
            JSONObject jsonObject5;
            JSONObject jsonObject6;
            try {
                jsonArray1 = new JSONArray();
                //这里都默认ID为0
                for (int j = 0; j < sxBeanArrayList.size(); j++) {
                    if (sxBeanArrayList.get(j).isSelect()) {
                        JSONObject jsonObject3 = new JSONObject();
                        jsonObject3.put("typeId", sxBeanArrayList.get(j).getSmallTypeId());
                        jsonArray1.put(jsonObject3);
                    }
                }
                // xjMsg, tsMsg and jgMsg each hold a single object with typeId "0".
                jsonObject4.put("typeId", "0");
                jsonArray2.put(jsonObject4);
                jsonObject5 = new JSONObject();
                jsonObject5.put("typeId", "0");
                jsonArray3.put(jsonObject5);
                jsonObject6 = new JSONObject();
                jsonObject6.put("typeId", "0");
                jsonArray4.put(jsonObject6);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsonObject.put("lxMsg", jsonArray1);
            jsonObject.put("xjMsg", jsonArray2);
            jsonObject.put("tsMsg", jsonArray3);
            jsonObject.put("jgMsg", jsonArray4);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // The parameters are sent as a UTF-8 JSON request body; a progress bar is shown while the
        // request runs.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.createRetrofitApi().hotelDate(body)
                .compose(bindToLifecycle())
                .compose(ProgressUtils.applyProgressBar(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody result) {
                        if (result != null) {
                            String json;
                            try {
                                json = result.string();
                                JSONObject jsonObject = new JSONObject(json);
                                // Success is the string "1" under the lower-case "status" key; any
                                // other status leaves the list and footer as they were.
                                if ("1".equals(jsonObject.getString("status"))) {
                                    HotelBean hotelBean = new Gson().fromJson(json, HotelBean.class);
                                    // 只保留一个底部视图
                                    hotleAdapter.removeAllFooterView();
                                    // Only one footer is kept. On the first page, fewer than 3
                                    // results use foter_view and 3 or more use foter_view2; later
                                    // pages always use foter_view2.
                                    if (page == 1) {
                                        if (hotelBean.getMsg().size() < 3) {
                                            View inflate = getLayoutInflater().inflate(R.layout.foter_view, null);
                                            hotleAdapter.addFooterView(inflate);
                                        } else {
                                            View inflate = getLayoutInflater().inflate(R.layout.foter_view2, null);
                                            hotleAdapter.addFooterView(inflate);
                                        }
                                    } else {
                                        View inflate = getLayoutInflater().inflate(R.layout.foter_view2, null);
                                        hotleAdapter.addFooterView(inflate);
                                    }
                                    // New rows are appended, so it is each caller's clearing of
                                    // the list that makes page 1 replace earlier results.
                                    messageBeanArrayList.addAll(hotelBean.getMsg());
                                    hotleAdapter.notifyDataSetChanged();
                                    KeyboardUtils.hideSoftInput(getActivity());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Date picker result: both dates come back as Serializable extras and refresh the header
        // and sticky labels; the start shows "今天" when it is today, otherwise its weekday.
        if (requestCode == 100 && data != null) {
            nowDate = (Date) data.getSerializableExtra("startDate");
            secondDayDate = (Date) data.getSerializableExtra("endDate");
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("M月d日");
            String s1 = dateFormat2.format(nowDate);
            String s2 = dateFormat2.format(secondDayDate);
            tv_startTime.setText(s1);
            tv_endTime.setText(s2);
            tv_date1.setText(s1);
            tv_date2.setText(s2);
            String chineseWeek1 = TimeUtils.getChineseWeek(nowDate);
            String chineseWeek2 = TimeUtils.getChineseWeek(secondDayDate);
            if (TimeUtils.isToday(nowDate)) {
                tv_startTime_tip.setText("今天");
            } else {
                tv_startTime_tip.setText(chineseWeek1);
            }
            tv_endTime_tip.setText(chineseWeek2);
            // Nights are whole days between the dates, e.g. a stay from the 5th to the 7th is
            // 172,800,000 ms / 86,400,000 = 2 and is shown in tv_all as "共2晚".
            long time = (TimeUtils.date2Millis(secondDayDate) - TimeUtils.date2Millis(nowDate)) / (1000 * 60 * 60 * 24);//获取天数
            l1 = time;
            tv_all.setText("共" + time + "晚");
        } else if (resultCode == 200) {
            page = 1;
            messageBeanArrayList.clear();
            getHotelData();
        }
    }

    /**
     * Tag adapter for the subcategory popup: each label is inflated from tag_layout against tfl
     * without attaching, and TagFlowLayout adds the view itself.
     */
    public class MyTagAdapter extends TagAdapter<String> {
        TagFlowLayout tfl;

        public MyTagAdapter(List<String> datas, TagFlowLayout tfl) {
            super(datas);
            this.tfl = tfl;
        }

        @Override
        public View getView(FlowLayout parent, int position, String o) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tag_layout,
                    tfl, false);
            tv.setText(o);
            return tv;
        }
    }

    /**
     * Reports a speech engine start-up failure with its error code; a successful start shows
     * nothing.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                Toast.makeText(getActivity(), "初始化失败，错误码：" + code, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Voice search: without the record-audio permission it only hides the keyboard and asks for
     * the permission with code 202. With the permission it shows a recognizer dialog and appends
     * the recognized text to et.
     */
    public void startRecord(EditText et) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            KeyboardUtils.hideSoftInput(getActivity());
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 202);
        } else {
            // 1.创建 RecognizerDialog 对象
            RecognizerDialog mDialog = new RecognizerDialog(getActivity(), mInitListener);
            // 2.设置回调接口
            mDialog.setListener(new RecognizerDialogListener() {
                // Collects partial results into JSON array text: each non-final result is followed
                // by a comma and the final one closes the bracket, e.g. "[r1,r2]", so the whole
                // dictation parses as one list. The field lives in this listener, and each call
                // creates a new listener, so each dialog starts from "[".
                String resultJson = "[";

                public void onResult(RecognizerResult results, boolean isLast) {
                    System.out.println("-----------------   onResult   -----------------");
                    if (!isLast) {
                        resultJson += results.getResultString() + ",";
                    } else {
                        resultJson += results.getResultString() + "]";
                    }
                    {
                        if (isLast) {
                            String result = "";
                            Gson gson = new Gson();
                            List<DictationResult> resultList = gson.fromJson(resultJson, new TypeToken<List<DictationResult>>() {
                            }.getType()); //  解析
                            // Concatenates the parsed elements up to, but not including, the last
                            // one in resultList.
                            for (int i = 0; i < resultList.size() - 1; i++) {
                                DictationResult dicttationResult = resultList.get(i);
                                result += dicttationResult.toString();
                            }
                            // Recognized text is appended after what is already typed and becomes
                            // the search keywords, then page 1 is reloaded and the cursor is moved
                            // to the end.
                            et.setText(et.getText().toString() + result);
                            keywords = et.getText().toString();
                            page = 1;
                            messageBeanArrayList.clear();
                            getHotelData();
                            et.requestFocus();
                            et.setSelection(et.getText().toString().length());
                        }
                    }
                }

                public void onError(SpeechError error) {
                    error.getPlainDescription(true);
                }
            });
            // 3.显示dialog，接收语音输入
            mDialog.show();
        }
    }

    /**
     * 定位
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void openLoaction() {

        //判断GPS是否打开
        if (SystemUtils.checkGPSIsOpen(getActivity())) {
            // With GPS on, location is started only when the application has no cached location;
            // with GPS off, the settings dialog is shown instead.
            if (MyApplication.getApplication().getAMapLocation() == null) {
                initMap();
            }
        } else {
            showDialog();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionsDispatcher, which calls openLoaction, onWhy or onNever
        // to match the outcome.
        HotleOneFragmentPermissionsDispatcher.onRequestPermissionsResult(HotleOneFragment.this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onAgain(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage("当前应用需要打开定位功能")
                .setPositiveButton("立即允许", (dialog, which) -> {
                    request.proceed();
                })
                .show();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onWhy() {
        new AlertDialog.Builder(getActivity())
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        startActivity(intent);
                    }
                })
                .setCancelable(false)
                .setMessage("说明：必须给权限才能正常运行")
                .setTitle(R.string.notifyTitle)
                .show();
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onNever() {
        new AlertDialog.Builder(getActivity())
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        startActivity(intent);
                    }
                })
                .setCancelable(false)
                .setMessage("说明：必须给权限才能正常运行")
                .setTitle(R.string.notifyTitle)
                .show();
    }

    /**
     * 显示GPS服务状态的对话框
     */
    public void showDialog() {
        new android.app.AlertDialog.Builder(getActivity())
                .setTitle(R.string.notifyTitle)
                .setMessage(R.string.gpsNotifyMsg)
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        })
                .setPositiveButton(R.string.setting,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Opens the system location settings with request code 10;
                                // onActivityResult does not act on that code by itself, so the
                                // list reloads here only if the result code is 200.
                                startActivityForResult(intent, 10); // 此为设置完成后返回到获取界面
                            }
                        }).setCancelable(false).show();
    }
}
