/*
 * Shows one of three paged shop lists, chosen by the radio group: regional products filtered by
 * province and city, hot sellers, or a store ranking. All three are posted to the same yyPin
 * endpoint with different flags, and each reply is appended to a list shared with its adapter. The
 * regional list needs a province id, so it waits for a chain: location permission, a GPS check, a
 * single AMap fix, the province list matched by name, then either a one-row municipality or the
 * province's city list. Picking a province in ShengActivity runs the same chain from the province
 * id onward. The field `type` records the active tab, and pull-to-refresh and load-more both
 * branch on it.
 */
package com.example.administrator.myonetext.home.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.MyApplication;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.CityBean;
import com.example.administrator.myonetext.bean.ProvinceData;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.adapter.OneCountryAdapter;
import com.example.administrator.myonetext.home.adapter.OneCyHotAdapter;
import com.example.administrator.myonetext.home.adapter.OneCyPtAdapter;
import com.example.administrator.myonetext.home.adapter.OneTextPtAdapter;
import com.example.administrator.myonetext.home.bean.HotStoreBean;
import com.example.administrator.myonetext.home.bean.RankingBean;
import com.example.administrator.myonetext.home.bean.YYPinBean;
import com.example.administrator.myonetext.home.search.FlowLayout;
import com.example.administrator.myonetext.home.search.activity.HomeSearchActivity;
import com.example.administrator.myonetext.nearby.activity.ShengActivity;
import com.example.administrator.myonetext.utils.JSONUtils;
import com.example.administrator.myonetext.utils.ProgressUtils;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.SystemUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * 一城一品
 */
@RuntimePermissions
public class OneCyPtActivity extends BaseActivity {

    /**
     * Shows the located or picked province name, or 定位地址 after the GPS dialog is cancelled;
     * tapping it opens the province picker for a result.
     */
    @BindView(R.id.tv_change)
    TextView tvChange;
    /**
     * Holds one clickable label per city of the current province. initAdressShiData rebuilds them,
     * and a tap opens the search screen with that city name as the keyword.
     */
    @BindView(R.id.search_fl)
    FlowLayout searchFl;
    @BindView(R.id.iv_bc)
    ImageView ivBc;
    /**
     * Arrow beside the city grid: llShow toggles rvAll with it, and its drawable tracks whether
     * the grid is open.
     */
    @BindView(R.id.iv_cloose)
    ImageView ivCloose;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Row shown only with the regional tab; the other two tabs hide it.
     */
    @BindView(R.id.ll_rbt_one)
    LinearLayout llRbtOne;
    /**
     * Names the current city filter: 全市 for the four municipalities, 全省 for a whole province,
     * otherwise the chosen city's name.
     */
    @BindView(R.id.tv_show_name)
    TextView tvShowName;
    /**
     * Five-column grid of the current province's cities, backed by cityData; picking one filters
     * the regional list by its cid.
     */
    @BindView(R.id.rv_all)
    RecyclerView rvAll;
    @BindView(R.id.rv_hot)
    RecyclerView rv_hot;
    @BindView(R.id.rv_country)
    RecyclerView rv_country;
    /**
     * Tab switch; its listener sets `type` and which list and controls are visible.
     */
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;

    /**
     * Assigned at the end of initView; initAdressShiData inflates the city labels with it, so it
     * must be set before any city reply arrives.
     */
    private LayoutInflater mInflater;//标签的填充器
    //OnActivityResult requestCode
    private int GPS_REQUEST_CODE = 10;


    //省市数据
    private List<ProvinceData> provinceData = new ArrayList<>();
    /**
     * Backs oneTextPtAdapter. After a province load, index 0 is a synthetic 全省 row with cid "0";
     * for a municipality it holds a single row. At most one row is left selected.
     */
    private List<CityBean> cityData = new ArrayList<>();


    //省数据
    private List<ProvinceData> province;
    //定位到的省
    private String province1;


    //一城一品
    private OneCyPtAdapter adapter;
    //热销
    private OneCyHotAdapter hotAdapter;
    //店铺排行
    private OneCountryAdapter countryAdapter;
    //省市
    private OneTextPtAdapter oneTextPtAdapter;

    //页数
    private int page1 = 1;
    /**
     * page1, page2 and page3 page the regional, hot and ranking lists. Each resets to 1 on
     * refresh, rises by one on load-more, and is sent as a string with a fixed page size of 10.
     */
    private int page2 = 1;
    private int page3 = 1;
    //省id
    private String pid = "";
    //市id
    private String cid = "";


    /**
     * These lists are handed to the adapters by reference. Replies add to them, refresh and
     * reloads clear them, and each change is followed by notifyDataSetChanged, so they must not be
     * reassigned.
     */
    private List<YYPinBean.MessageBean> message = new ArrayList<>();
    private List<HotStoreBean.MessageBean> hotmessage = new ArrayList<>();
    private List<RankingBean.MessageBean> rankmessage = new ArrayList<>();

    //当前定位客户端
    private AMapLocationClient locationClient;

    /**
     * Active tab: 1 regional, 2 hot, 3 ranking. Refresh and load-more read it to pick the list and
     * page counter.
     */
    private int type = 1;

    /**
     * Hides the shared toolbar title; this screen has its own back arrow, iv_bc.
     */
    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    /**
     * Starts the location chain first, then sets up tab switching, the four adapters, their click
     * handlers and the refresh layout. No data is requested here; initData and the location chain
     * send the requests.
     */
    @Override
    protected void initView() {
        // The generated dispatcher calls openLocation when both location permissions are held.
        // Otherwise it asks for them and routes the outcome to onAgain, onWhy or onNever.
        OneCyPtActivityPermissionsDispatcher.openLocationWithPermissionCheck(this);

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The regional tab leaves rvAll as it was, so an open city grid stays open. The
                // other two tabs hide the grid and reset the arrow to its closed drawable.
                if (checkedId == R.id.radio_tj) {
                    llRbtOne.setVisibility(View.VISIBLE);
                    rv_hot.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    rv_country.setVisibility(View.GONE);
                    tvChange.setVisibility(View.VISIBLE);
                    type = 1;
                } else if (checkedId == R.id.radio_qgrm) {
                    type = 2;
                    tvChange.setVisibility(View.GONE);
                    llRbtOne.setVisibility(View.GONE);
                    rvAll.setVisibility(View.GONE);
                    rv_hot.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    rv_country.setVisibility(View.GONE);
                    // Closed-arrow drawable to match the hidden rvAll, so the next llShow on
                    // return to the regional tab starts from a consistent state.
                    ivCloose.setImageDrawable(getResources().getDrawable(R.drawable.icon_dd_xx_fh));
                } else if (checkedId == R.id.radio_dpph) {
                    type = 3;

                    tvChange.setVisibility(View.GONE);
                    llRbtOne.setVisibility(View.GONE);
                    rvAll.setVisibility(View.GONE);
                    rv_hot.setVisibility(View.GONE);
                    rv.setVisibility(View.GONE);
                    rv_country.setVisibility(View.VISIBLE);
                    ivCloose.setImageDrawable(getResources().getDrawable(R.drawable.icon_dd_xx_fh));

                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv.setLayoutManager(manager);
        LinearLayoutManager Hotmanager = new LinearLayoutManager(context);
        rv_hot.setLayoutManager(Hotmanager);
        LinearLayoutManager rankmanager = new LinearLayoutManager(context);
        rv_country.setLayoutManager(rankmanager);

        // Five cities per row in the province grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        rvAll.setLayoutManager(gridLayoutManager);
        // The product and hot lists share one item layout; the ranking list uses a store layout;
        // the city grid uses onetext.
        adapter = new OneCyPtAdapter(R.layout.one_cy_pt_rv_item, message, context);
        hotAdapter = new OneCyHotAdapter(R.layout.one_cy_pt_rv_item, hotmessage, context);
        countryAdapter = new OneCountryAdapter(R.layout.one_cy_store_layout, rankmessage, context);
        oneTextPtAdapter = new OneTextPtAdapter(R.layout.onetext, cityData, context);
        // Opens the product detail screen with the row's aid, its picture text (getPicMsgJs) and
        // its name; position indexes message directly, so it relies on the adapter showing that
        // list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, OnedetailActivity.class);
                intent.putExtra("aid", message.get(position).getAid());
                intent.putExtra("js", message.get(position).getPicMsgJs());
                intent.putExtra("name", message.get(position).getAName());
                startActivity(intent);
            }
        });
        // Same detail screen and extras as the regional list, read from hotmessage.
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, OnedetailActivity.class);
                intent.putExtra("aid", hotmessage.get(position).getAid());
                intent.putExtra("js", hotmessage.get(position).getPicMsgJs());
                intent.putExtra("name", hotmessage.get(position).getAName());
                startActivity(intent);
            }
        });
        // Marks only the tapped city as selected, sets cid from it, closes the grid and reloads
        // page 1 of the regional list. Example: with rows [全省, A, B], tapping A sets cid to A's
        // cid, deselects 全省 and B, and sends one request.
        oneTextPtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < cityData.size(); i++) {
                    if (i == position) {
                        cityData.get(i).setSelect(true);
                        cid = cityData.get(i).getCid();
                        String cname = cityData.get(position).getCname();
                        // A municipality row shows 全市 rather than its own name, matching the label
                        // set when the row was built.
                        if (cname.equals("北京市") || cname.equals("重庆市") || cname.equals("天津市") || cname.equals("上海市")) {
                            tvShowName.setText("全市");
                        } else {
                            tvShowName.setText(cityData.get(position).getCname());
                        }
                        // Toggles the grid; since the tap came from the open grid, this normally
                        // closes it.
                        llShow();
                        page1 = 1;
                        message.clear();
                        // The `adapter` parameter shadows the field here, so the product list is
                        // reached through OneCyPtActivity.this; the notify after the loop redraws
                        // the city grid.
                        OneCyPtActivity.this.adapter.notifyDataSetChanged();
                        initStoreData();
                    } else {
                        cityData.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Opens the store page with the ranked row's bid.
        countryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(OneCyPtActivity.this, StoreActivity.class);
                intent.putExtra("bid", rankmessage.get(position).getBid());
                startActivity(intent);
            }
        });
        rv.setAdapter(adapter);

        rvAll.setAdapter(oneTextPtAdapter);
        rv_hot.setAdapter(hotAdapter);
        rv_country.setAdapter(countryAdapter);
        /**
         * 下拉刷新
         */
        setMaterialHeader(srl);
        // Wires pull-to-refresh and load-more on the shared SmartRefreshLayout.
        initSmartRefresh(srl);

        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    /**
     * Refresh clears the active tab's list, resets its page to 1 and requests again; load-more
     * raises the page and the reply is appended. Both indicators close after a fixed 2000 ms delay
     * rather than when the request returns.
     */
    private void initSmartRefresh(View view) {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // type 1 and 2 are exclusive through else-if; type 3 is tested separately, but
                // only one value can hold, so exactly one list reloads.
                if (type == 1) {
                    page1 = 1;
                    message.clear();
                    adapter.notifyDataSetChanged();
                    initStoreData();
                } else if (type == 2) {
                    page2 = 1;
                    hotmessage.clear();
                    hotAdapter.notifyDataSetChanged();
                    hotStoreData();
                }
                if (type == 3) {
                    page3 = 1;
                    rankmessage.clear();
                    countryAdapter.notifyDataSetChanged();
                    ranKingData();
                }
                refreshLayout.finishRefresh(2000);
            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page counter is raised before the request is sent. A reply whose status is
                // not "1" adds nothing and leaves the counter raised.
                if (type == 1) {
                    page1++;
                    initStoreData();
                } else if (type == 2) {
                    page2++;
                    hotStoreData();
                }
                if (type == 3) {
                    page3++;
                    ranKingData();
                }
                refreshLayout.finishLoadmore(2000);
            }
        });
    }

    /**
     * Requests page 1 of the hot and ranking lists at once; the regional list waits for the
     * location chain or a province pick, since it needs pid. A non-empty "from" extra opens the
     * screen on the ranking tab.
     */
    @Override
    protected void initData() {

        hotStoreData();
        ranKingData();
        String intent = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(intent)) {
            // check() fires the tab listener, which sets type to 3 and switches the visible lists.
            radiogroup.check(R.id.radio_dpph);
            tvChange.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_cy_pt;
    }

    /**
     * iv_bc closes the screen, iv_cloose toggles the city grid, and tv_change opens ShengActivity
     * with type "1" under request code 66.
     */
    @OnClick({R.id.iv_bc, R.id.iv_cloose, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bc:
                finish();
                break;
            case R.id.iv_cloose:
                llShow();
                break;
            case R.id.tv_change:
                Intent intent = new Intent(context, ShengActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 66);
                break;
        }
    }

    /**
     * Only request 66 with result code 666 counts as a province pick; the reply must carry name
     * and id extras. The regional list and city grid are emptied and pid replaced before any
     * reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 66 && resultCode == 666) {
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            tvChange.setText(name);
            cityData.clear();
            oneTextPtAdapter.notifyDataSetChanged();
            message.clear();
            adapter.notifyDataSetChanged();
            page1 = 1;
            pid = id;
            //4个直辖市
            if (name.equals("北京市") || name.equals("重庆市") || name.equals("天津市") || name.equals("上海市")) {
                // A municipality has no cities to fetch: one selected row with cid "0" stands for
                // the whole city, and page 1 loads at once.
                CityBean bean = new CityBean();
                bean.setCid("0");
                bean.setCname(name);
                bean.setSelect(true);
                cityData.add(bean);
                cid = "0";
                tvShowName.setText("全市");
                oneTextPtAdapter.notifyDataSetChanged();
                initStoreData();
            } else {
                // A province shows 全省 until its cities arrive; initAdressShiData then sets cid and
                // loads the list.
                tvShowName.setText("全省");
                initAdressShiData(id);
            }

        } else if (requestCode == GPS_REQUEST_CODE) {//GPS开关
            // Runs after the settings screen closes, whether or not GPS was turned on.
            initMap();
        }
    }


    /**
     * 省市区 切换
     */
    public void llShow() {
        // After setViewShowHide, the arrow drawable follows rvAll's new visibility: icon_dd_xx_fh
        // when the grid is hidden, icon_dd_xs when it is shown.
        setViewShowHide(rvAll);
        if (rvAll.getVisibility() == View.GONE) {
            ivCloose.setImageDrawable(getResources().getDrawable(R.drawable.icon_dd_xx_fh));
        } else if (rvAll.getVisibility() == View.VISIBLE) {
            ivCloose.setImageDrawable(getResources().getDrawable(R.drawable.icon_dd_xs));
        }
    }

    /**
     * Called from openLocation only after permissions are granted. With GPS on, location starts at
     * once. Otherwise a dialog that cannot be dismissed by back offers the settings screen, whose
     * return goes through onActivityResult with GPS_REQUEST_CODE, or cancel.
     */
    private void openGPSSettings() {
        if (SystemUtils.checkGPSIsOpen(this)) {
            initMap();
        } else {
            //没有打开则弹出对话框
            new AlertDialog.Builder(context)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On cancel no location runs, so the regional list stays empty
                                    // until a province is picked through tv_change.
                                    tvChange.setText("定位地址");

                                    int id = radiogroup.getCheckedRadioButtonId();
                                    if (id == R.id.radio_tj) {
                                        tvChange.setVisibility(View.VISIBLE);
                                    } else {
                                        tvChange.setVisibility(View.GONE);
                                    }
                                }
                            })

                    .setPositiveButton(R.string.setting,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent intent = new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, GPS_REQUEST_CODE);

                                }
                            }).setCancelable(false).show();
        }
    }

    /**
     * 获取省
     */
    private void initAdressShengData() {
        // Fetches every province with flag "sheng" behind a progress bar, then matches province1,
        // the located name, against getPname to find pid. A municipality gets a single city row;
        // any other province has its cities fetched.
        Map<String, String> map = new HashMap<>();
        map.put("flag", "sheng");
        RetrofitManager.createRetrofitApi()
                .getShengShiQu(map)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody t) throws IOException {
                        // A null body ends the chain quietly; nothing is loaded.
                        if (t == null) {
                            return;
                        }
                        String s = t.string();
                        JSONArray array = null;
                        try {
                            JSONObject object = new JSONObject(s);
                            // getJSONArray throws when "msg" is missing; the catch below then
                            // leaves the lists and labels unchanged.
                            array = object.getJSONArray("msg");
                            // An empty province array also leaves the earlier province data and
                            // labels untouched.
                            if (array.length() > 0) {
                                provinceData.clear();
                                province = JSONUtils.jsonArrayToListBean(ProvinceData.class, array);
                                provinceData.addAll(province);
                                tvChange.setVisibility(View.VISIBLE);
                                // tvChange is shown with the located name before the match is
                                // tried, even if no province name matches.
                                tvChange.setText(province1);
                                if (province1 != null) {
                                    if (province1.equals("北京市") || province1.equals("重庆市") || province1.equals("天津市") || province1.equals("上海市")) {
                                        tvShowName.setText("全市");
                                        if (provinceData != null) {
                                            // Scans every province; each match sets pid, adds a
                                            // selected whole-city row and starts a regional load.
                                            // No match means no load.
                                            for (int i = 0; i < provinceData.size(); i++) {
                                                if (province1.equals(provinceData.get(i).getPname())) {
                                                    // This local shadows the field, so the assignment
                                                    // uses OneCyPtActivity.this.pid.
                                                    String pid = provinceData.get(i).getPid();
                                                    OneCyPtActivity.this.pid = pid;
                                                    cid = "0";
                                                    CityBean bean = new CityBean();
                                                    // The whole city: cid "0", as the request sends.
                                                    bean.setCid("0");
                                                    bean.setCname(province1);
                                                    bean.setSelect(true);
                                                    cityData.add(bean);
                                                    oneTextPtAdapter.notifyDataSetChanged();
                                                    initStoreData();
                                                }
                                            }
                                        }
                                    } else {
                                        // Shows the regional row for a non-municipality province.
                                        llRbtOne.setVisibility(View.VISIBLE);
                                        if (provinceData != null) {
                                            for (int i = 0; i < provinceData.size(); i++) {
                                                if (province1.equals(provinceData.get(i).getPname())) {
                                                    String pid = provinceData.get(i).getPid();
                                                    OneCyPtActivity.this.pid = pid;
                                                    // The city request ends by loading the regional
                                                    // list, so nothing more is needed here.
                                                    initAdressShiData(pid);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取市
     */

    private void initAdressShiData(String id) {

        Map<String, String> map = new HashMap<>();
        map.put("flag", "shi");
        map.put("ProviceID", id);
        RetrofitManager.createRetrofitApi()
                .getShengShiQu(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody t) throws IOException {
                        // No null check here, unlike the province request.
                        String s = t.string();
                        Log.e("address", "-------------------------市" + s);
                        try {
                            JSONObject object = new JSONObject(s);
                            JSONArray array = object.getJSONArray("msg");
                            List<CityBean> city = JSONUtils.jsonArrayToListBean(CityBean.class, array);
                            cityData.clear();
                            cityData.addAll(city);
                            // Drops a leading 请选择 placeholder from the server before the 全省 row is
                            // put at index 0.
                            if ("请选择".equals(cityData.get(0).getCname())) {
                                cityData.remove(0);
                            }
                            CityBean bean = new CityBean();
                            bean.setCid("0");
                            bean.setCname("全省");
                            bean.setSelect(true);
                            cityData.add(0, bean);
                            String name = MyApplication.city;
                            // 定位城市在列表中时取其id，否则为全省
                            cid = "0";
                            // Example: with rows [全省, A, B] and a located city B, cid becomes B's
                            // cid and only B stays selected. If the city is not listed, every row
                            // is deselected and the check below reselects 全省 with cid "0".
                            for (int i = 0; i < cityData.size(); i++) {
                                if (name.equals(cityData.get(i).getCname())) {
                                    cid = cityData.get(i).getCid();
                                    cityData.get(i).setSelect(true);
                                } else {
                                    cityData.get(i).setSelect(false);
                                }
                            }
                            if ("0".equals(cid) && cityData.size() > 0) {
                                cityData.get(0).setSelect(true);
                            }
                            if (cityData.size() > 0) {
                                // The previous province's labels go; the new ones are added
                                // from the last row to the first, so searchFl shows them in
                                // reverse list order.
                                searchFl.removeAllViews();
                                for (int i = cityData.size() - 1; i >= 0; i--) {
                                    // The label layout is inflated without a parent. Its TextView
                                    // is detached from that wrapper so it can be added to searchFl
                                    // on its own.
                                    LinearLayout layout = (LinearLayout) mInflater.inflate(R.layout.search_label_tv, null);
                                    final TextView mTextView = (TextView) layout.findViewById(R.id.my_tv);
                                    layout.removeView(mTextView);
                                    mTextView.setText(cityData.get(i).getCname());
                                    // Captured as final so each click opens the search with its
                                    // own label's text.
                                    final String name1 = mTextView.getText().toString();
                                    mTextView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // A tap goes on only when RegulsrUtils.isFastClick
                                            // returns true.
                                            if (!RegulsrUtils.isFastClick()) {
                                                return;
                                            }
                                            Intent intent = new Intent(OneCyPtActivity.this, HomeSearchActivity.class);
                                            intent.putExtra("keyword", name1);
                                            startActivity(intent);
                                        }
                                    });

                                    searchFl.addView(mTextView);
                                }
                            }
                            // Loads page 1 with the cid chosen above; callers have already cleared
                            // message and reset page1 where they need a fresh list.
                            initStoreData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Outside the try, so the grid is redrawn even after a JSON error.
                        oneTextPtAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 展示一品一城
     * <p>
     * I_Pid 省ID I_Cid 市ID
     */
    private void initStoreData() {


        // Posts a JSON body with flag show_shop, pid and cid as I_Pid and I_Cid, page1, a page
        // size of 10 and an appkey, all as strings. The reply is appended to message, so a fresh
        // list needs message cleared and page1 reset first.
        final MediaType JSON
                = MediaType.parse("application/json; charset=utf-8");
        JSONObject object = new JSONObject();
        try {
            object.put("flag", "show_shop");
            object.put("I_Pid", pid);
            object.put("I_Cid", cid);
            object.put("page", page1 + "");
            object.put("pageSize", "10");
            object.put("appkey", "YOUR_APP_KEY");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, object.toString());
        RetrofitManager.createRetrofitApi()
                .yyPin(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody t) {
                        String s = null;
                        try {
                            // If the body cannot be read, the method returns without notifying;
                            // the list keeps what it had.
                            s = t.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }

                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(s);
                            String string = jsonObject.getString("status");

                            // Only status "1" adds rows; any other status adds nothing, but the
                            // adapter is still notified.
                            if ("1".equals(string)) {
                                YYPinBean yyPinBean = gson.fromJson(s, YYPinBean.class);
                                message.addAll(yyPinBean.getMessage());

                            }

                            adapter.notifyDataSetChanged();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 热销
     */
    private void hotStoreData() {
        // Same request and reply handling as initStoreData, with flag show_shop_hot, no region
        // fields, and page2; rows are appended to hotmessage.
        final MediaType JSON
                = MediaType.parse("application/json; charset=utf-8");
        JSONObject object = new JSONObject();
        try {
            object.put("flag", "show_shop_hot");
            object.put("page", page2 + "");
            object.put("pageSize", "10");
            object.put("appkey", "YOUR_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, object.toString());
        RetrofitManager.createRetrofitApi()
                .yyPin(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody t) {
                        String s = null;
                        try {
                            s = t.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }

                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(s);
                            String string = jsonObject.getString("status");

                            if ("1".equals(string)) {
                                HotStoreBean hotStoreBean = gson.fromJson(s, HotStoreBean.class);
                                hotmessage.addAll(hotStoreBean.getMessage());
                            }

                            hotAdapter.notifyDataSetChanged();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 店铺排行
     */
    private void ranKingData() {
        // Same pattern with flag show_business_hot and page3; rows are appended to rankmessage for
        // the store ranking.
        final MediaType JSON
                = MediaType.parse("application/json; charset=utf-8");
        JSONObject object = new JSONObject();
        try {
            object.put("flag", "show_business_hot");
            object.put("page", page3 + "");
            object.put("pageSize", "10");
            object.put("appkey", "YOUR_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, object.toString());
        RetrofitManager.createRetrofitApi()
                .yyPin(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody t) {
                        String s = null;
                        try {
                            s = t.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }

                        try {
                            Gson gson = new Gson();
                            JSONObject jsonObject = new JSONObject(s);
                            String string = jsonObject.getString("status");

                            if ("1".equals(string)) {
                                RankingBean rankingBean = gson.fromJson(s, RankingBean.class);
                                rankmessage.addAll(rankingBean.getMessage());

                            }

                            countryAdapter.notifyDataSetChanged();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //初始化定位
    public void initMap() {

        // Each call builds a new client and destroys the previous one. Only a successful fix is
        // used, and the client is stopped after its first result.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // The final local lets the listener stop its own client, even if locationClient later
        // points to a newer one.
        final AMapLocationClient mlocationClient = new AMapLocationClient(this);
        locationClient = mlocationClient;
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // An error code of 0 means a fix, and only then is the province read. A null or
                // empty province ends the chain, and nothing is loaded.
                if (amapLocation.getErrorCode() == 0) {
                    amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    province1 = amapLocation.getProvince();//省
                    if (province1 != null) {
                        if (!province1.equals("")) {
                            initAdressShengData();
                        }
                    }
                }
                // Runs on failure as well, so each client gives at most one result.
                mlocationClient.stopLocation();
            }
        });
        //设置高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        // 设置是否开启缓存
        mLocationOption.setLocationCacheEnable(false);
        // 启动定位
        mlocationClient.startLocation();

    }

    /**
     * Releases the location client before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Reached through the dispatcher only once both location permissions are granted.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    void openLocation() {
        openGPSSettings();
    }

    /**
     * Passes the result to the generated dispatcher, which calls openLocation on a grant or one of
     * the denial handlers.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OneCyPtActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    void onAgain(final PermissionRequest request) {
        // Rationale dialog before the system prompt; its only button calls proceed, which asks for
        // the permissions again.
        new android.support.v7.app.AlertDialog.Builder(this).setMessage("当前应用需要打开定位功能").setPositiveButton("立即允许", (dialog, which) -> request.proceed()).show();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    void onWhy() {
        // After a denial, a dialog that cannot be dismissed by back offers only the app's details
        // settings screen; location does not start from here.
        new android.support.v7.app.AlertDialog.Builder(this).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //跳转到权限设置
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }).
                setCancelable(false).
                setMessage("说明：你必须给权限才能正常运行").
                setTitle(R.string.notifyTitle).show();
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    void onNever() {
        // Same dialog as onWhy, shown when the user has chosen not to be asked again, so the
        // system prompt can no longer appear.
        new android.support.v7.app.AlertDialog.Builder(this).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //调转到应用权限设置页面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }).
                setCancelable(false).
                setMessage("说明：你必须给权限才能正常运行").
                setTitle(R.string.notifyTitle).show();


    }
}
