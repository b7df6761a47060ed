/*
 * Shows a map of nearby shops with a category strip, a searchable, paged shop list in one bottom
 * sheet and a single-shop detail sheet in another. Many triggers end in getNearData: a location
 * fix, a tapped map point, a city picked through an EventBus AddressEvent, a category, a filter,
 * typed or spoken text, and load-more. getNearData posts the shared filter fields and the page
 * number to the server. Each result is appended to messageBeanArrayList, which backs both the list
 * adapter and the info-window adapter, and costom turns it into markers kept index-aligned in
 * pointList and markerList. aMap is created in onActivityCreated before location starts, and
 * initMap and every map handler use it.
 */
package com.example.administrator.myonetext.nearby.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.nearby.activity.NearShengActivity;
import com.example.administrator.myonetext.nearby.adapter.MyInfoWindowAdapter;
import com.example.administrator.myonetext.nearby.adapter.NearAdaoter;
import com.example.administrator.myonetext.nearby.adapter.NearShopAdapter;
import com.example.administrator.myonetext.nearby.bean.AllTypeBean;
import com.example.administrator.myonetext.nearby.bean.HomeFlBean;
import com.example.administrator.myonetext.nearby.bean.NearDateBean;
import com.example.administrator.myonetext.nearby.event.AddressEvent;
import com.example.administrator.myonetext.nearby.utils.DaoHangUtils;
import com.example.administrator.myonetext.nearby.utils.MapUtils;
import com.example.administrator.myonetext.nearby.view.DragFloatImageView;
import com.example.administrator.myonetext.nearby.view.SlideFromTopPopup;
import com.example.administrator.myonetext.utils.NetworkUtil;
import com.example.administrator.myonetext.utils.NumUtils;
import com.example.administrator.myonetext.utils.ProgressUtils;
import com.example.administrator.myonetext.utils.SystemUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.example.administrator.myonetext.utils.ViewShowHideUtil;
import com.example.administrator.myonetext.xunfei.DictationResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The permissions library generates NearbyFragmentPermissionsDispatcher from these annotations.
 * Each location start in this class goes through that dispatcher, and openLoaction runs only once
 * both location permissions are granted.
 */
@RuntimePermissions
public class NearbyFragment extends MyBaseFragment implements AMap.OnMapClickListener {

    /**
     * Search box. Its current text, not the keyWord field, is what getNearData sends as the
     * keyword, so clearing the box is what clears the text filter.
     */
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Shows the current district. When its text equals the prompt set by the GPS dialog's cancel
     * button, a tap opens location settings instead of the city picker.
     */
    @BindView(R.id.place)
    TextView tvPlace;
    /**
     * Offline banner, shown or hidden by each network check made before location or search.
     */
    @BindView(R.id.ll_network)
    LinearLayout ll_network;
    @BindView(R.id.tv_network)
    TextView tvNetwork;
    /**
     * Its lifecycle is forwarded by hand: onCreate in onActivityCreated, then onResume, onPause,
     * onSaveInstanceState and onDestroy.
     */
    @BindView(R.id.map)
    MapView mapView;
    //附近标签
    @BindView(R.id.rv_top)
    RecyclerView rv_top;
    //附近商家
    @BindView(R.id.rv_near_shop)
    RecyclerView rvNearShop;
    //高德地图
    AMap aMap;
    //适配器
    private NearAdaoter nearAdaoter;
    /**
     * Shows messageBeanArrayList under a header with the shop count and drives paging through its
     * load-more callbacks.
     */
    private NearShopAdapter nearShopAdapter;
    //全部分类
    private ArrayList<AllTypeBean.MessageBean> arrayList = new ArrayList<>();
    /**
     * Shops loaded so far across pages. The list adapter and the info-window adapter share this
     * list by reference, so it is always cleared in place and never replaced.
     */
    private ArrayList<NearDateBean.MessageBean> messageBeanArrayList = new ArrayList<>();
    //当前选择
    private int logoType = 0;
    /**
     * Icon URL of the selected category. costom and costom2 draw it into every marker icon they
     * build.
     */
    private String logoPic = "";
    //搜索内容
    private String keyWord = "";
    //当前分页
    private int page = 1;
    //商家数量
    private TextView tvShopNum;
    /**
     * Detail sheet for one shop, driven by behavior. Marker taps and list taps fill it.
     */
    @BindView(R.id.design_bottom_sheet)
    RelativeLayout design_bottom_sheet;
    /**
     * List sheet of nearby shops, driven by behavior2. handler sets its height once the
     * coordinator has been laid out.
     */
    @BindView(R.id.design_bottom_sheet2)
    RelativeLayout design_bottom_sheet2;
    /**
     * behavior controls the detail sheet and behavior2 controls the list sheet. Both start hidden
     * in initView.
     */
    BottomSheetBehavior behavior, behavior2;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_show_type)
    RelativeLayout rlShopType;
    @BindView(R.id.tv_hpay)
    TextView tvHpay;
    @BindView(R.id.coor_layout)
    CoordinatorLayout fraBottomSheet;

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_shop_score)
    TextView tvShopScore;
    @BindView(R.id.iv_shop_detail)
    ImageView ivShopDetail;
    @BindView(R.id.ll_shop_detail)
    LinearLayout llShopDetail;
    @BindView(R.id.ll_daohang)
    LinearLayout llDaoHang;
    @BindView(R.id.tv_sx1)
    TextView tv_sx1;
    @BindView(R.id.tv_sx2)
    TextView tv_sx2;
    @BindView(R.id.tv_sx3)
    TextView tv_sx3;
    @BindView(R.id.tv_sx4)
    TextView tv_sx4;
    @BindView(R.id.ll_close)
    LinearLayout llClose;
    @BindView(R.id.ll_sxall)
    LinearLayout llSxall;
    @BindView(R.id.ll_top_all)
    LinearLayout llTopAll;
    @BindView(R.id.ll_sx1)
    LinearLayout ll_sx1;
    @BindView(R.id.ll_sx2)
    LinearLayout ll_sx2;
    @BindView(R.id.ll_sx3)
    LinearLayout ll_sx3;
    @BindView(R.id.ll_sx4)
    LinearLayout ll_sx4;
    @BindView(R.id.iv_location)
    DragFloatImageView iv_location;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;
    /**
     * Last camera zoom, written only by the camera listener that initMap installs. Until then it
     * is 0, so costom applies its zoomed-out label rules to the first markers.
     */
    float zoom;
    /**
     * Search origin latitude, sent as wdpt. A location fix or a map tap sets it; a city change
     * does not.
     */
    double latitude;
    /**
     * Search origin longitude, sent as jdpt.
     */
    double longitude;
    /**
     * Navigation destination latitude, set from the selected shop's coordinates. It stays 0 until
     * a shop is picked.
     */
    double goLatitude;
    double goLongitude;
    double centerLatitude; //地图中心点的纬度
    double centerLongitude;  //地图中心点的经度
    /**
     * Region fields sent with each search. Reverse geocoding or an AddressEvent fills them, and
     * they are null until one of these has run.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Filter popup behind the four filter tabs. It reports each pick through onSelectListener.
     */
    private SlideFromTopPopup slideFromTopPopup;
    /**
     * Id of the shop last shown in the detail sheet. It is passed to StoreActivity and matched
     * against marker snippets to decide which marker stays visible.
     */
    private String bid = "";
    /**
     * Range filter id. "0" is the value restored whenever a category is picked.
     */
    private String fanwei = "0";
    /**
     * Destination label passed to navigation. It is replaced by the shop name once a shop is
     * picked.
     */
    private String goName = "目的地";

    /**
     * Receives the coordinator height posted from initView and sizes the list sheet from it on the
     * main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int ct = msg.arg1;
            // Example: a 1800px coordinator at density 3 loses 115dp = 345px, leaving 1455px for
            // the list sheet.
            design_bottom_sheet2.getLayoutParams().height = ct - ConvertUtils.dp2px(115);//布局隐藏后剩余部分的高度
        }
    };
    /**
     * Category id sent as type. It is set from the cached selection, the category strip or the
     * second filter tab.
     */
    String titleId = "";
    /**
     * Sort id sent as orderby. "1" is restored on every category change.
     */
    String orderById = "1";
    /**
     * Extra filter id sent as otherby. "0" is restored on every category change.
     */
    String otherbyId = "0";

    /**
     * Pin dropped by onMapClick. Its snippet "0" marks it as not being a shop.
     */
    Marker startMarker;
    /**
     * Coordinates of shops that have a usable position. costom and costom2 rebuild this list from
     * messageBeanArrayList, and index i here matches index i in markerList.
     */
    List<LatLng> pointList = new ArrayList<>();
    /**
     * Markers added by costom, in pointList order. Its size tells costom where to resume, so it
     * must be cleared whenever the shop list is reset, or markers for the new shops can be
     * skipped.
     */
    List<Marker> markerList = new ArrayList<>();


    @Override
    protected int setView() {
        return R.layout.nearbyframent;
    }

    /**
     * Registers for events, loads the cached category strip, and wires the filters, both sheets,
     * both adapters and the keyboard watcher. Map listeners are added later, in onActivityCreated.
     */
    @Override
    protected void initView(View view) {
        // Guarded so a rebuilt view does not register the same object twice. onDestroyView
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Posted so the height is read after layout; read directly here, it could still be 0.
        fraBottomSheet.post(new Runnable() {
            @Override
            public void run() {
                int height = fraBottomSheet.getHeight();
                Message message2 = new Message();
                message2.arg1 = height;
                handler.sendMessage(message2);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_top.setLayoutManager(linearLayoutManager);
        // Categories come from a cached JSON string. If the string is missing, or its status is
        // not 1, the strip stays empty and titleId and logoPic keep their empty defaults.
        String messageBeans = SPUtils.getInstance().getString("NearTitle");
        if (!TextUtils.isEmpty(messageBeans)) {
            Gson gson = new Gson();
            try {
                JSONObject jsonObject = new JSONObject(messageBeans);
                if (jsonObject.getInt("status") == 1) {
                    AllTypeBean bean = gson.fromJson(messageBeans, AllTypeBean.class);
                    arrayList.addAll(bean.getMessage());
                    // The saved index picks the highlighted category. It must lie inside the
                    // cached list, or get throws.
                    int show_position = SPUtils.getInstance().getInt("show_position");
                    arrayList.get(show_position).setSelect(true);
                    titleId = arrayList.get(show_position).getCId();
                    logoPic = arrayList.get(show_position).getCPic();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Each filter pick writes one request field, resets to page 1, empties the shop, point and
        // marker lists and fetches again with both flags false. Type 1 is range, type 2 is
        // category, type 3 is sort and type 4 is the extra filter.
        slideFromTopPopup = new SlideFromTopPopup(getActivity(), new SlideFromTopPopup.SelectInterface() {
            @Override
            public void onSelectListener(int type, String id, String title) {
                if (1 == type) {
                    tv_sx1.setText(title);
                    fanwei = id;
                    page = 1;
                    pointList.clear();
                    markerList.clear();
                    messageBeanArrayList.clear();
                    getNearData(false, false);
                } else if (2 == type) {
                    tv_sx2.setText(title);
                    titleId = id;
                    page = 1;
                    pointList.clear();
                    markerList.clear();
                    messageBeanArrayList.clear();
                    getNearData(false, false);
                } else if (3 == type) {
                    tv_sx3.setText(title);
                    orderById = id;
                    page = 1;
                    pointList.clear();
                    markerList.clear();
                    messageBeanArrayList.clear();
                    getNearData(false, false);
                } else if (4 == type) {
                    tv_sx4.setText(title);
                    otherbyId = id;
                    page = 1;
                    pointList.clear();
                    markerList.clear();
                    messageBeanArrayList.clear();
                    getNearData(false, false);
                }
            }
        });
        // The popup's category section is seeded from the first category, not from the saved
        // selection.
        if (arrayList.size() > 0) {
            slideFromTopPopup.initData(arrayList.get(0).getCId());
        }
        // Each tab opens the same popup, anchored at ll_top, after setVis is passed that tab's
        // number.
        ll_sx1.setOnClickListener(view1 -> {
            slideFromTopPopup.setVis(1);
            slideFromTopPopup.showPopupWindow(R.id.ll_top);
        });
        ll_sx2.setOnClickListener(view12 -> {
            slideFromTopPopup.setVis(2);
            slideFromTopPopup.showPopupWindow(R.id.ll_top);
        });
        ll_sx3.setOnClickListener(view13 -> {
            slideFromTopPopup.setVis(3);
            slideFromTopPopup.showPopupWindow(R.id.ll_top);
        });
        ll_sx4.setOnClickListener(view14 -> {
            slideFromTopPopup.setVis(4);
            slideFromTopPopup.showPopupWindow(R.id.ll_top);
        });

        // Starts location again through the permission check, but only when online. Offline, it
        // only shows the banner.
        iv_location.setOnClickListener(view15 -> {
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                ll_network.setVisibility(View.VISIBLE);
            } else {
                ll_network.setVisibility(View.GONE);
                NearbyFragmentPermissionsDispatcher.openLoactionWithPermissionCheck(NearbyFragment.this);
            }
        });

        // Picking a category resets every filter and its tab label to the defaults, clears the map
        // and all lists, and fetches page 1 with isexChange2 true.
        nearAdaoter = new NearAdaoter(R.layout.item_near, arrayList, getActivity());
        nearAdaoter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                logoType = position;
                logoPic = arrayList.get(position).getCPic();
                // Only the tapped item stays selected, so the loop below that reads titleId finds
                // exactly one match.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (i == position) {
                        arrayList.get(i).setSelect(true);
                    } else {
                        arrayList.get(i).setSelect(false);
                    }
                }
                nearAdaoter.notifyDataSetChanged();
                // clear(true) keeps the my-location layer and removes the markers and the pin.
                aMap.clear(true);
                messageBeanArrayList.clear();
                page = 1;
                fanwei = "0";
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).isSelect()) {
                        titleId = arrayList.get(i).getCId();
                    }
                }
                orderById = "1";
                otherbyId = "0";
                tv_sx1.setText("距离");
                tv_sx2.setText("全部分类");
                tv_sx3.setText("推荐排序");
                tv_sx4.setText("更多筛选");
                pointList.clear();
                markerList.clear();
                getNearData(false, true);
                // Re-seeds the popup's category section for the new category.
                slideFromTopPopup.initData(arrayList.get(position).getCId());
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        rv_top.setAdapter(nearAdaoter);
        // Only the keyboard's search action triggers a fetch. Returning false lets the keyboard
        // finish the action as usual.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = et_search.getText().toString();
                    page = 1;
                    messageBeanArrayList.clear();
                    pointList.clear();
                    markerList.clear();
                    getNearData(false, true);
                }
                return false;
            }
        });

        // Returning true while offline consumes the touch, so the box does not take focus or open
        // the keyboard.
        et_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    ll_network.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    ll_network.setVisibility(View.GONE);
                    return false;
                }
            }
        });
        behavior = BottomSheetBehavior.from(design_bottom_sheet);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        behavior2 = BottomSheetBehavior.from(design_bottom_sheet2);
        // The peek height is half of the screen height minus the 115dp strip and the status bar.
        // Example: a 1920px screen, a 345px strip and a 72px bar give (1920 - 345 - 72) / 2 =
        // 751px.
        behavior2.setPeekHeight((ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(115) - BarUtils.getStatusBarHeight()) / 2);
        behavior2.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The close button and the filter row appear only when the list is fully expanded. They
        // are hidden again when it collapses or hides.
        behavior2.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View view, int i) {
                if (i == BottomSheetBehavior.STATE_EXPANDED) {
                    llClose.setVisibility(View.VISIBLE);
                    llSxall.setVisibility(View.VISIBLE);

                } else if (i == BottomSheetBehavior.STATE_COLLAPSED || i == BottomSheetBehavior.STATE_HIDDEN) {
                    llSxall.setVisibility(View.GONE);
                    llClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });
        // Opens the list at its peek height.
        tv_bottom.setOnClickListener(view16 -> behavior2.setState(BottomSheetBehavior.STATE_COLLAPSED));
        llClose.setOnClickListener(view17 -> {
            behavior2.setState(BottomSheetBehavior.STATE_HIDDEN);
            llSxall.setVisibility(View.GONE);
        });

        // Offline, a tap only shows the banner and a toast. Online, the label's text decides the
        // action: location settings (request 10, handled in onActivityResult) or the city picker.
        addDisposable(RxView.clicks(tvPlace)
                .throttleFirst(0, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!NetworkUtil.isNetworkConnected(getActivity())) {
                        ll_network.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(getActivity(), "当前网络不可用");
                    } else {
                        ll_network.setVisibility(View.GONE);
                        if ("开启定位".equals(tvPlace.getText().toString())) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 10);
                        } else {
                            //切换城市
                            ActivityUtils.startActivity(NearShengActivity.class);
                        }
                    }
                }));
        // Opens the store page for the shop shown in the detail sheet. bid is empty if no shop has
        // been picked yet.
        llShopDetail.setOnClickListener(view18 -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), StoreActivity.class);
            intent.putExtra("bid", bid);
            startActivity(intent);

        });

        // Navigates to the last picked shop. With no shop picked, the destination is 0,0 with the
        // default label.
        llDaoHang.setOnClickListener(view19 -> {
            double[] location = {goLatitude, goLongitude};
            DaoHangUtils.gaodeGuide(getActivity(), location, goName);
        });


        rvNearShop.setLayoutManager(new LinearLayoutManager(getActivity()));
        nearShopAdapter = new NearShopAdapter(R.layout.item_stor_new, messageBeanArrayList, getActivity());
        // Load-more asks for the next page. If that request fails, loadFailed steps page back.
        nearShopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getNearData(false, false);
            }
        }, rvNearShop);
        // A list tap fills the detail sheet the same way a marker tap does, then pans to the shop
        // and leaves only its marker visible.
        nearShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                behavior2.setState(BottomSheetBehavior.STATE_HIDDEN);
                NearDateBean.MessageBean messageBean2 = messageBeanArrayList.get(position);
                // InSign "0" makes the store link invisible but keeps its space in the layout.
                if ("0".equals(messageBean2.getInSign())) {
                    llShopDetail.setVisibility(View.INVISIBLE);
                } else {
                    llShopDetail.setVisibility(View.VISIBLE);
                }
                tvShopName.setText(messageBean2.getBname());
                tvDistance.setText("距离约" + messageBean2.getBjuli());
                tvShopScore.setText(messageBean2.getB_sppf() + "分");
                tvAddress.setText(messageBean2.getBaddress());
                ViewShowHideUtil viewShowHideUtil2 = new ViewShowHideUtil();
                viewShowHideUtil2.findView2(rlShopType);
                viewShowHideUtil2.typeGone(messageBean2.getB_gradeType(),
                        messageBean2.getB_Grade());

                CommonUtils.imageUrl(getActivity(), messageBean2.getBlogopic(), ivShopDetail);
                if ("1".equals(messageBean2.getBHBPay())) {
                    tvHpay.setVisibility(View.VISIBLE);

                } else {
                    tvHpay.setVisibility(View.GONE);
                }
                bid = messageBean2.getBid();
                goName = messageBean2.getBname();

                // Without a comma, the text fields are still filled, but the camera, the
                // destination and the marker visibility stay as they were.
                String bmap = messageBeanArrayList.get(position).getBmap();
                if (!TextUtils.isEmpty(bmap) && bmap.contains(",")) {
                    String[] split = bmap.split(",");
                    LatLng latLng = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 500, null);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    goLatitude = Double.parseDouble(split[1]);
                    goLongitude = Double.parseDouble(split[0]);

                    // Only markers currently on screen are checked; a marker outside the view
                    // keeps its state.
                    List<Marker> marker = aMap.getMapScreenMarkers();
                    for (int i = 0; i < marker.size(); i++) {
                        if (bid.equals(marker.get(i).getSnippet())) {
                            marker.get(i).setVisible(true);
                            marker.get(i).showInfoWindow();
                        } else {
                            marker.get(i).hideInfoWindow();
                            marker.get(i).setVisible(false);
                        }
                    }
                }
            }
        });
        // The header holds the total shop count, which is set from bcnt after each response.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_fj, null);
        tvShopNum = inflate.findViewById(R.id.tv_shop_num);
        nearShopAdapter.setHeaderView(inflate);
        rvNearShop.setAdapter(nearShopAdapter);
        showRecord();

    }

    /**
     * MapView needs its own state saved together with the fragment's.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initData() {

    }

    /**
     * Creates the map, attaches the marker, map-click and camera listeners, starts location, and
     * sets up the offline banner.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // A marker tap fills and opens the detail sheet for the tapped shop and hides the list
        // sheet.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The dropped pin carries snippet "0" and is skipped. Returning false leaves the
                // map's own click handling in place.
                if ("0".equals(marker.getSnippet()))
                    return false;
                // Looks for the shop whose bid equals the marker's snippet. If none matches, the
                // sheet keeps its previous content and bid.
                for (int i = 0; i < messageBeanArrayList.size(); i++) {
                    NearDateBean.MessageBean messageBean = messageBeanArrayList.get(i);
                    if (messageBean.getBid().equals(marker.getSnippet())) {

                        if ("0".equals(messageBean.getInSign())) {
                            llShopDetail.setVisibility(View.INVISIBLE);
                        } else {
                            llShopDetail.setVisibility(View.VISIBLE);
                        }
                        goLatitude = marker.getPosition().latitude;
                        goLongitude = marker.getPosition().longitude;
                        goName = messageBean.getBname();
                        tvShopName.setText(messageBean.getBname());
                        tvDistance.setText("距离约" + messageBean.getBjuli());
                        tvShopScore.setText(messageBean.getB_sppf() + "分");
                        tvAddress.setText(messageBean.getBaddress());
                        ViewShowHideUtil viewShowHideUtil2 = new ViewShowHideUtil();
                        viewShowHideUtil2.findView2(rlShopType);
                        viewShowHideUtil2.typeGone(messageBean.getB_gradeType(), messageBean.getB_Grade());

                        CommonUtils.imageUrl(getActivity(), messageBean.getBlogopic(), ivShopDetail);
                        if ("1".equals(messageBean.getBHBPay())) {
                            tvHpay.setVisibility(View.VISIBLE);

                        } else {
                            tvHpay.setVisibility(View.GONE);
                        }
                        bid = messageBean.getBid();

                    }

                }
                // Shows only the picked shop's marker and its info window, and hides every other
                // on-screen marker.
                List<Marker> markers = aMap.getMapScreenMarkers();
                for (int i = 0; i < markers.size(); i++) {
                    if (bid.equals(markers.get(i).getSnippet())) {
                        markers.get(i).setVisible(true);
                        markers.get(i).showInfoWindow();
                    } else {
                        markers.get(i).hideInfoWindow();
                        markers.get(i).setVisible(false);
                    }
                }
                behavior2.setState(BottomSheetBehavior.STATE_HIDDEN);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                return false;
            }
        });
        aMap.setOnMapClickListener(this);
        // Tracks the map center. initMap later replaces this listener with one that tracks zoom,
        // so the center stops updating once location has been set up.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                centerLatitude = cameraPosition.target.latitude;

                centerLongitude = cameraPosition.target.longitude;
            }
        });
        // Asks for location once the map and its listeners exist, so that initMap can set it up.
        NearbyFragmentPermissionsDispatcher.openLoactionWithPermissionCheck(this);

        // The banner reflects the connection at creation time.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            ll_network.setVisibility(View.GONE);
        } else {
            ll_network.setVisibility(View.VISIBLE);
        }


        // Tapping the banner retries location once the device is online.
        addDisposable(RxView.clicks(tvNetwork)
                .throttleFirst(0, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (NetworkUtil.isNetworkConnected(getActivity())) {
                        ll_network.setVisibility(View.GONE);
                        NearbyFragmentPermissionsDispatcher.openLoactionWithPermissionCheck(NearbyFragment.this);
                    } else {
                        ToastUtils.showToast(getActivity(), "当前网络不可用");
                        ll_network.setVisibility(View.VISIBLE);
                    }
                }));

    }

    /**
     * Refreshes the offline banner when the fragment is shown again. The null check covers a call
     * made before the views are bound.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (ll_network == null) {
                return;
            }
            if (NetworkUtil.isNetworkConnected(getActivity())) {
                ll_network.setVisibility(View.GONE);
            } else {
                ll_network.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A tap on the map hides both sheets, replaces all markers with a single pin and makes that
     * point the new search origin.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        behavior2.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The pin is dropped only when neither sheet is still animating.
        if (behavior.getState()!=BottomSheetBehavior.STATE_SETTLING&&behavior2.getState()!=BottomSheetBehavior.STATE_SETTLING){
            aMap.clear(true);
            // Snippet "0" lets the marker-click handler tell the pin apart from shops. The info
            // window is disabled for it.
            startMarker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.fj_wd))
                    .title("大头针").snippet("0").infoWindowEnable(false));
            longitude = latLng.longitude;
            latitude = latLng.latitude;
            // A search from the pin runs only when arrayList holds at least one category and the
            // first category has an id.
            if (!arrayList.isEmpty() && !TextUtils.isEmpty(arrayList.get(0).getCId())) {
                page = 1;
                messageBeanArrayList.clear();
                pointList.clear();
                markerList.clear();
                getNearData(false, false);
            }
        }
    }
    //定位设置的弹框
    public void showDialog() {
        // Asks the user to turn on location. Cancel writes the prompt text into tvPlace so a later
        // tap opens settings. The settings button uses request 10, so onActivityResult retries
        // location on return. The dialog cannot be dismissed any other way.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.notifyTitle)
                .setMessage(R.string.gpsNotifyMsg)
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 取消
                                tvPlace.setText("开启定位");

                            }
                        })
                .setPositiveButton(R.string.setting,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 跳转GPS设置界面
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent,10);
                            }
                        }).setCancelable(false).show();

    }

    //初始化高德地图
    public void initMap() {
        // Does nothing if the map was never created. It turns on a single location fix; the fix
        // callback clears the map and reverse-geocodes the point, and that lookup starts the first
        // search.
        if (aMap != null) {
            MyLocationStyle myLocationStyle = new MyLocationStyle();

            myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE); //定位一次，且将视角移动到地图中心点。
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));  //设置定位蓝点精度圆圈的边框颜色的方法。
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0)); //设置定位蓝点精度圆圈的填充颜色的方法。

            // The adapter gets the shared shop list, so info windows read current data without
            // being reset.
            aMap.setInfoWindowAdapter(new MyInfoWindowAdapter(getActivity(), messageBeanArrayList));
            aMap.setMyLocationStyle(myLocationStyle); //设置定位蓝点的Style
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);//是否显示定位按钮
            aMap.setMyLocationEnabled(true);  // 设置为true表示显示定位层并可触发定位；false表示隐藏定位层并不可触发定位。如果不设置此方法，默认为隐藏定位图层并不可触发定位，也就是默认为false。
            aMap.getUiSettings().setGestureScaleByMapCenter(true);//设置为true表示多点触控、手势、滚轮等缩放以地图中心点为中心点进行缩放，设置false表示缩放以多点触控的中心点为中心点进行缩放

            aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    // An info-window tap reopens the detail sheet only if the sheet is hidden and
                    // at least one shop is loaded.
                    if (messageBeanArrayList.size() > 0 && behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            });

            aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    // Each fix clears the markers and the point list, so the search from the new
                    // point builds markers from index 0.
                    aMap.clear(true);
                    pointList.clear();
                    markerList.clear();
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    byLatlonGetAdress(latitude, longitude);
                }
            });

            // Replaces the center-tracking listener set in onActivityCreated. Each finished camera
            // move redraws the labels through costom2 at the new zoom.
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    zoom = cameraPosition.zoom;
                    costom2(messageBeanArrayList, zoom);

                }
            });

        }
    }

    //根据经纬度获取城市名字
    public void byLatlonGetAdress(double latitude, double longitude) {
        // Reverse-geocodes the point asynchronously. The callback sets the region fields and
        // tvPlace, then searches from the point.
        GeocodeSearch geocoderSearch = new GeocodeSearch(getActivity());
        //逆地理编码
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }


            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // A failed lookup leaves the region and the list unchanged, and no search runs.
                if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                // For these four city names, the province value is used for all three region
                // fields.
                if (regeocodeAddress.getCity().equals("北京市") || regeocodeAddress.getCity().equals("重庆市") || regeocodeAddress.getCity().equals("天津市") || regeocodeAddress.getCity().equals("上海市")) {
                    province = regeocodeAddress.getProvince();
                    city = regeocodeAddress.getProvince();
                    district = regeocodeAddress.getProvince();
                } else {
                    province = regeocodeAddress.getProvince();
                    city = regeocodeAddress.getCity();
                    district = regeocodeAddress.getDistrict();
                }
                tvPlace.setText(district);
                LatLng latLng = new LatLng(latitude, longitude);
                // A successful reverse geocode starts a fresh first-page search at the new
                // position and clears the keyword. It runs only when arrayList is non-empty.
                if (!arrayList.isEmpty() && !TextUtils.isEmpty(arrayList.get(0).getCId())) {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    page = 1;
                    messageBeanArrayList.clear();
                    keyWord = "";
                    et_search.setText("");
                    getNearData(false, false);
                }

            }
        });
        // Takes the parameters, not the fields, so it geocodes exactly the point that was passed
        // in.
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
//如果逆地理编码请求是异步请求可以调用
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);
    }


    //请求数据
    public void getNearData(boolean isexChange, boolean isexChange2) {
        // Sends one page request built from the shared fields. It reads them at call time, so
        // callers set page, region and filters before calling it.
        Map<String, Object> params = new HashMap<>();
        params.put("flag", "mapbusinessthr");
        params.put("page", page);
        // Ten shops per page; page starts at 1.
        params.put("pageSize", "10");
        params.put("pname", province);
        params.put("ctname", city);
        params.put("cname", district);
        params.put("type", titleId);
        params.put("wdpt", latitude);
        params.put("jdpt", longitude);
        // The keyword comes from the box's current text; the keyWord field is not sent.
        params.put("keyword", et_search.getText().toString());
        params.put("fanwei", fanwei);
        params.put("orderby", orderById);
        params.put("otherby", otherbyId);
        // isexChange2 goes to the progress-bar transformer, and the request is bound to the
        // fragment's lifecycle. Network work runs on the io scheduler and results arrive on the
        // main thread.
        RetrofitManager.createRetrofitApi().getNearDate(params).compose(ProgressUtils.applyProgressBar2(getActivity(), isexChange2)).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {

            // Only status 1 is handled. Any parse or index error inside the try, including an
            // empty markerList at the zoom step, is caught and printed; like a failed request, it
            // steps the page back and shows the load-more fail row, whose tap asks again.
            @Override
            public void onSuccess(ResponseBody value) {
                if (value != null) {

                    try {
                        Gson gson = new Gson();
                        String string = value.string();
                        JSONObject object = new JSONObject(string);
                        if (object.getInt("status") == 1) {
                            // Only the city-change path sets isexChange. Zero results there show a
                            // toast; otherwise the old markers are cleared.
                            if (isexChange) {
                                if ("0".equals(object.getString("bcnt"))) {
                                    Toast.makeText(getActivity(), "该城市暂无类似商家", Toast.LENGTH_SHORT).show();
                                } else {
                                    aMap.clear(true);
                                }
                            }
                            // An empty page ends paging and updates the count. If the box holds
                            // text and this is page 1, a toast also says nothing was found.
                            if ("[]".equals(object.getString("message"))) {
                                nearShopAdapter.loadMoreEnd();
                                nearShopAdapter.notifyDataSetChanged();
                                tvShopNum.setText(object.getString("bcnt"));
                                if (!TextUtils.isEmpty(et_search.getText().toString()) && page == 1) {
                                    Toast.makeText(getActivity(), "暂无商家数据", Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }
                            nearShopAdapter.loadMoreComplete();
                            NearDateBean nearDateBean = gson.fromJson(string, NearDateBean.class);
                            List<NearDateBean.MessageBean> messageBean = nearDateBean.getMessage();
                            boolean isHas = false;
                            // If any incoming bid already exists in the list, the whole page is
                            // dropped rather than filtered. Example: a page of ten that repeats
                            // one earlier shop adds none of the ten.
                            if (messageBeanArrayList.size() > 0) {
                                for (int i = 0; i < messageBean.size(); i++) {
                                    for (int j = 0; j < messageBeanArrayList.size(); j++) {
                                        if (messageBean.get(i).getBid().equals(messageBeanArrayList.get(j).getBid())) {
                                            isHas = true;
                                        }
                                    }
                                }
                            }
                            if (!isHas) {
                                messageBeanArrayList.addAll(messageBean);
                            }

                            nearShopAdapter.notifyDataSetChanged();
                            tvShopNum.setText(nearDateBean.getBcnt());
                            // Markers are built only for shops past markerList's current size. The
                            // camera then spans all points, centred on the first marker.
                            costom(messageBeanArrayList, zoom);
                            MapUtils.zoomToSpanWithCenter(aMap, markerList.get(0), pointList);
                            nearShopAdapter.loadMoreComplete();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        loadFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadFailed();
            }
        });
    }

    /** The page asked for is asked again on the next load-more. */
    private void loadFailed() {
        // Page 1 is never stepped below, so a failed first load asks for page 1 again.
        if (page > 1) {
            page--;
        }
        nearShopAdapter.loadMoreFail();
    }

    /**
     * Builds one marker per point from the parsed "lon,lat" coordinates, each icon rendered from
     * layout_map with the current category logo. A value of "116.40,39.90" becomes LatLng(39.90,
     * 116.40): the second field is the latitude and the first the longitude. Shops without a
     * position are left out; markers already on the map (earlier pages) are kept.
     */
    public void costom(List<NearDateBean.MessageBean> messageBeans, double zoom) {
        // pointList is rebuilt from all loaded shops each time, while markerList keeps the earlier
        // markers, so new markers start at index markerList.size().
        pointList.clear();
        List<NearDateBean.MessageBean> shops = new ArrayList<>();
        for (int i = 0; i < messageBeans.size(); i++) {
            if (!TextUtils.isEmpty(messageBeans.get(i).getBmap())) {
                // An entry with no comma or with an empty half is skipped. A half that is not a
                // number makes parseDouble throw out to getNearData's catch.
                String[] split = messageBeans.get(i).getBmap().split(",");
                if (split.length > 1 && !TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                    double lat = Double.parseDouble(split[1]);
                    double lon = Double.parseDouble(split[0]);
                    LatLng latLng = new LatLng(lat, lon);

                    pointList.add(latLng);
                    shops.add(messageBeans.get(i));
                }

            }
        }
        // From here on, shop i and point i describe the same place.
        messageBeans = shops;
        boolean showYes = false;
        boolean showYes2 = false;
        // Starts after the last existing marker; when markerList has been cleared, it builds all
        // of them.
        for (int i = markerList.size(); i < pointList.size(); i++) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_map, null, false);
            ImageView iv_shop_logo = inflate.findViewById(R.id.iv_shop_logo);
            Picasso.with(getActivity()).load(logoPic).into(iv_shop_logo);
            TextView tvName = inflate.findViewById(R.id.tv_name);
            TextView tvName2 = inflate.findViewById(R.id.tv_name2);
            tvName.setText(messageBeans.get(i).getBname());
            tvName2.setText(messageBeans.get(i).getBname());
            // Every marker except the last picks its label from the distance to the next point.
            if (i != pointList.size() - 1) {
                double distance = NumUtils.getDistance(pointList.get(i), pointList.get(i + 1));
                int i12 = Math.round((float) Math.abs(distance));    //四舍五入


                // For four city names the thresholds are a distance of 2000 and zoom 12; elsewhere
                // they are 50 and zoom 17.
                if (province.equals("北京市") || province.equals("重庆市") || province.equals("天津市") || province.equals("上海市")) {
                    // A close neighbour while zoomed out hides tvName; tvName2 keeps the
                    // visibility set in the layout.
                    if (i12 < 2000 && zoom < 12) {
                        tvName.setVisibility(View.INVISIBLE);
                    } else {
                        // Otherwise labels alternate between the two name views, starting with
                        // tvName2. Example: three spread-out shops show tvName2, then tvName, then
                        // tvName2.
                        if (showYes) {
                            tvName.setVisibility(View.VISIBLE);
                            tvName2.setVisibility(View.INVISIBLE);
                            showYes = false;
                        } else {
                            tvName.setVisibility(View.INVISIBLE);
                            tvName2.setVisibility(View.VISIBLE);
                            showYes = true;
                        }
                    }
                } else {
                    if (i12 < 50 && zoom < 17) {
                        tvName.setVisibility(View.INVISIBLE);
                    } else {
                        if (showYes2) {
                            tvName.setVisibility(View.VISIBLE);
                            tvName2.setVisibility(View.INVISIBLE);
                            showYes2 = false;
                        } else {
                            tvName.setVisibility(View.INVISIBLE);
                            tvName2.setVisibility(View.VISIBLE);
                            showYes2 = true;
                        }
                    }
                }

                MarkerOptions markerOption = new MarkerOptions().position(pointList.get(i)).icon(BitmapDescriptorFactory.fromView(inflate)).title(messageBeans.get(i).getBname()).snippet(messageBeans.get(i).getBid()).draggable(false);
                Marker marker = aMap.addMarker(markerOption);
                markerList.add(marker);
            } else {
                // The last point always shows tvName.
                tvName.setVisibility(View.VISIBLE);
                MarkerOptions markerOption = new MarkerOptions().position(pointList.get(i)).icon(BitmapDescriptorFactory.fromView(inflate)).title(messageBeans.get(i).getBname()).snippet(messageBeans.get(i).getBid()).draggable(false);

                Marker marker = aMap.addMarker(markerOption);
                markerList.add(marker);
            }

        }
    }

    /**
     * Re-renders the icons of markers already on the map after a zoom change. It uses the same
     * label rules as costom but does not add markers: marker i belongs to point i, and points
     * without a marker yet (a new position is loading) are left alone.
     */
    public void costom2(List<NearDateBean.MessageBean> messageBeans, double zoom) {
        // Rebuilds pointList the same way costom does, so that each point lines up with its
        // existing marker.
        pointList.clear();
        List<NearDateBean.MessageBean> shops = new ArrayList<>();
        for (int i = 0; i < messageBeans.size(); i++) {
            if (!TextUtils.isEmpty(messageBeans.get(i).getBmap())) {
                String[] split = messageBeans.get(i).getBmap().split(",");
                if (split.length > 1 && !TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                    double lat = Double.parseDouble(split[1]);
                    double lon = Double.parseDouble(split[0]);
                    LatLng latLng = new LatLng(lat, lon);
                    pointList.add(latLng);
                    shops.add(messageBeans.get(i));
                }

            }
        }
        messageBeans = shops;
        boolean showYes = false;
        boolean showYes2 = false;
        // Bounded by both lists, so points that have no marker yet are skipped.
        for (int i = 0; i < pointList.size() && i < markerList.size(); i++) {

            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_map, null, false);
            ImageView iv_shop_logo = inflate.findViewById(R.id.iv_shop_logo);
            Picasso.with(getActivity()).load(logoPic).into(iv_shop_logo);
            TextView tvName = inflate.findViewById(R.id.tv_name);
            TextView tvName2 = inflate.findViewById(R.id.tv_name2);
            tvName.setText(messageBeans.get(i).getBname());
            tvName2.setText(messageBeans.get(i).getBname());
            if (i != pointList.size() - 1) {
                double distance = NumUtils.getDistance(pointList.get(i), pointList.get(i + 1));
                int i12 = Math.round((float) Math.abs(distance));    //四舍五入

                Log.e("1111", i12 + "");
                if (province.equals("北京市") || province.equals("重庆市") || province.equals("天津市") || province.equals("上海市")) {
                    if (i12 < 2000 && zoom < 12) {
                        tvName.setVisibility(View.INVISIBLE);
                    } else {
                        if (showYes) {
                            tvName.setVisibility(View.VISIBLE);
                            tvName2.setVisibility(View.INVISIBLE);
                            showYes = false;
                        } else {
                            tvName.setVisibility(View.INVISIBLE);
                            tvName2.setVisibility(View.VISIBLE);
                            showYes = true;
                        }
                    }
                } else {
                    if (i12 < 50 && zoom < 17) {
                        tvName.setVisibility(View.INVISIBLE);
                    } else {
                        if (showYes2) {
                            tvName.setVisibility(View.VISIBLE);
                            tvName2.setVisibility(View.INVISIBLE);
                            showYes2 = false;
                        } else {
                            tvName.setVisibility(View.INVISIBLE);
                            tvName2.setVisibility(View.VISIBLE);
                            showYes2 = true;
                        }
                    }
                }
                // setIcon swaps only the drawn icon; the marker's position, title and snippet stay
                // as they were.
                markerList.get(i).setIcon(BitmapDescriptorFactory.fromView(inflate));
            } else {
                markerList.get(i).setIcon(BitmapDescriptorFactory.fromView(inflate));
            }

        }
    }

    /**
     * A picked city replaces the region and refetches with isexChange true. The search origin
     * stays at the last fix or pin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestEvent(AddressEvent event) {
        if (event != null) {
            tvPlace.setText(event.getDistrict());
            page = 1;
            messageBeanArrayList.clear();
            province = event.getProvince();
            city = event.getCity();
            district = event.getDistrict();
            pointList.clear();
            markerList.clear();
            getNearData(true, false);
        }

    }

    /**
     * Request 10 is the location-settings screen. On return, location is retried if the device is
     * online; otherwise the banner is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (NetworkUtil.isNetworkConnected(getActivity())) {
                NearbyFragmentPermissionsDispatcher.openLoactionWithPermissionCheck(NearbyFragment.this);
                ll_network.setVisibility(View.GONE);
            } else {
                ll_network.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pairs with the guarded register in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The map is destroyed with the fragment, not with its view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes map rendering along with the fragment.
        mapView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses map rendering along with the fragment.
        mapView.onPause();
    }

    /**
     * Voice-search bar shown above the keyboard. setListenerToRootView creates it once and
     * afterwards only shows or hides it.
     */
    private View view = null;

    /**
     * Checks on every layout pass whether the keyboard covers the screen, and shows or hides the
     * voice bar to match.
     */
    public void showRecord() {
        //一个界面可能有多个editText，这里我们仅以一个为例
        et_search.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        getActivity().getWindow().getDecorView()
                                .getWindowVisibleDisplayFrame(r);
                        // Covered height is the root height minus the navigation bar minus the
                        // visible frame's bottom. Example: 2160 - 126 - 1000 = 1034 means a
                        // keyboard is up, while 2160 - 126 - 2034 = 0 means it is not.
                        int screenHeight = getActivity().getWindow()
                                .getDecorView().getRootView().getHeight() - getSoftButtonsBarHeight() - r.bottom;
                        Log.d("Keyboard Size", "Size: " + screenHeight);
                        setListenerToRootView(screenHeight);
                    }
                });
    }

    /**
     * Returns the real display height minus the usable height, for example 2160 - 2034 = 126, or 0
     * when they match. getRealMetrics needs API 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        return realHeight > usableHeight
                ? realHeight - usableHeight
                : 0;
    }


    /**
     * A positive height shows the bar and the cursor; zero or less hides both. The bottom margin
     * is fixed by the first positive height, so later changes in keyboard height do not move the
     * bar.
     */
    private void setListenerToRootView(int screenHeight) {
        if (screenHeight > 0) {
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.voice_search2, null);
                LinearLayout mll = view.findViewById(R.id.search_mll);
                mll.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {

                        // Only the press starts recognition. Returning false lets the rest of the
                        // touch continue.
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            startRecord();
                        }
                        return false;
                    }
                });
                CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = screenHeight;
                fraBottomSheet.addView(view, layoutParams);
            }
            view.setVisibility(View.VISIBLE);
            et_search.setCursorVisible(true);

        } else {
            if (view != null) {
                et_search.setCursorVisible(false);
                view.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Opens the speech dialog. The final result fills the search box and starts a fresh page-1
     * search with isexChange2 true.
     */
    public void startRecord() {
        RecognizerDialog mDialog = new RecognizerDialog(getActivity(), mInitListener);
        mDialog.setListener(new RecognizerDialogListener() {
            // 累积的识别结果JSON
            String resultJson = "[";

            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                System.out.println("-----------------   onResult   -----------------");
                // Partial results are joined into one JSON array: each part ends with a comma and
                // the last one closes the bracket. Example: two parts a and b give "[a,b]".
                if (!isLast) {
                    resultJson += results.getResultString()+",";
                }else {
                    resultJson += results.getResultString()+"]";
                }
                if (isLast) {
                    Gson gson = new Gson();
                    // 解析识别结果的json数据
                    List<DictationResult> result = gson.fromJson(resultJson, new TypeToken<List<DictationResult>>() {
                    }.getType());

                    String str = "";
                    // Joins the text of every entry except the last. A single entry therefore
                    // yields an empty string and an unfiltered search.
                    for (int i = 0; i < result.size() - 1; i++) {
                        str += result.get(i).toString();
                    }
                    et_search.setText(str);
                    et_search.setSelection(str.length());
                    page = 1;
                    pointList.clear();
                    markerList.clear();
                    messageBeanArrayList.clear();
                    keyWord = str;
                    getNearData(false, true);
                }
            }

            @Override
            public void onError(SpeechError error) {
                error.getPlainDescription(true);
            }
        });
        mDialog.show();

    }

    /**
     * Reports a failed engine start with its error code.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d("NearbyFragment", "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                Toast.makeText(getActivity(), "初始化失败，错误码：" + code, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Selects a category requested from another screen and tagged "home_fj". The position must lie
     * inside arrayList. It does the same reset and fetch as a category tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fromHomeFl(HomeFlBean bean) {
        if ("home_fj".equals(bean.getFrom())) {
            rv_top.scrollToPosition(bean.getPosition());
            logoType = bean.getPosition();
            logoPic = arrayList.get(bean.getPosition()).getCPic();
            for (int i = 0; i < arrayList.size(); i++) {
                if (i == bean.getPosition()) {
                    arrayList.get(i).setSelect(true);
                } else {
                    arrayList.get(i).setSelect(false);
                }
            }
            nearAdaoter.notifyDataSetChanged();
            aMap.clear(true);
            messageBeanArrayList.clear();
            page = 1;
            fanwei = "0";
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).isSelect()) {
                    titleId = arrayList.get(i).getCId();
                }
            }
            orderById = "1";
            otherbyId = "0";
            tv_sx1.setText("距离");
            tv_sx2.setText("全部分类");
            tv_sx3.setText("推荐排序");
            tv_sx4.setText("更多筛选");
            pointList.clear();
            markerList.clear();
            getNearData(false, true);
            slideFromTopPopup.initData(arrayList.get(bean.getPosition()).getCId());
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

    }

    /**
     * Runs through the dispatcher once permissions are granted. With GPS on it sets up the map's
     * location; with GPS off it asks the user to open settings.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void openLoaction() {

        if (SystemUtils.checkGPSIsOpen(getActivity())) {
            initMap();
        } else {
            showDialog();
        }

    }

    /**
     * Forwards the result so the dispatcher can call openLoaction or one of the denial handlers.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NearbyFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //不是第一次拒绝
    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onAgain(PermissionRequest request) {

        // proceed repeats the system permission request.
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setMessage("当前应用需要打开定位功能")
                .setPositiveButton("立即允许", (di, which) -> request.proceed()).show();
    }

    //第一次询问拒绝
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onWhy() {
        // Sends the user to this app's settings page. The dialog cannot be cancelled.
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setCancelable(false)
                .setMessage("说明：你必须给权限才能正常运行")
                .setTitle(R.string.notifyTitle).show();
    }

    //在访问权限时选择不允许，且不再询问时
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onNever() {


        // The system will not ask again, so only the app's settings page can grant the permission
        // now.
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setCancelable(false)
                .setMessage("说明：你必须给权限才能正常运行")
                .setTitle(R.string.notifyTitle).show();
    }


}
