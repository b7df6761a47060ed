/*
 * Builds a home screen from one vertical RecyclerView: its header holds a banner, a category strip
 * and several horizontal carousels of products and stores, and its body is a paged list of
 * recommended items. initView wires each adapter to a field list and a load-more listener.
 * initData and pull-to-refresh send one request per section; each request runs on an io thread and
 * hands its reply, on the main thread, to a parse method. Each parse method first saves the raw
 * reply in SPUtils under its own key, and initData replays those saved strings when there is no
 * network before it still sends the requests. Most parse methods append a page to their list, so
 * refresh resets the page counters and clears the lists first, and each load-more listener raises
 * its own counter and calls the same request method.
 */
package com.example.administrator.myonetext.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.adapter.HorizontallistAdapter;
import com.example.administrator.myonetext.bean.BannerDataRes;
import com.example.administrator.myonetext.bean.NearbyProductDataRes;
import com.example.administrator.myonetext.bean.OneDataRes;
import com.example.administrator.myonetext.bean.TodayDataRes;
import com.example.administrator.myonetext.costomui.timecountdown.TimeCountDownView;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.BannerIntent;
import com.example.administrator.myonetext.home.activity.ExtensionListActivity;
import com.example.administrator.myonetext.home.activity.FoodAndProductActivity;
import com.example.administrator.myonetext.home.activity.HotelActivity;
import com.example.administrator.myonetext.home.activity.OneCyPtActivity;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.home.activity.ProductListActivity;
import com.example.administrator.myonetext.home.activity.QGActivity;
import com.example.administrator.myonetext.home.activity.RedPackageBuyActivity;
import com.example.administrator.myonetext.home.activity.ScrollingActivity;
import com.example.administrator.myonetext.home.activity.SeachActivity;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.home.activity.StoreListActivity;
import com.example.administrator.myonetext.home.adapter.HbgAdapter;
import com.example.administrator.myonetext.home.adapter.HomeBottomAdapter;
import com.example.administrator.myonetext.home.adapter.HomeOneCountryAdapter;
import com.example.administrator.myonetext.home.adapter.HomeOnlyAdapter;
import com.example.administrator.myonetext.home.adapter.HomeStoreAdapter;
import com.example.administrator.myonetext.home.adapter.LYGAdapter;
import com.example.administrator.myonetext.home.adapter.RvTwoAdapter;
import com.example.administrator.myonetext.home.bean.HbgBean;
import com.example.administrator.myonetext.home.bean.HelpProBean;
import com.example.administrator.myonetext.home.bean.HomeBottomBean;
import com.example.administrator.myonetext.home.bean.HomeTypeBean;
import com.example.administrator.myonetext.home.bean.RankingBean;
import com.example.administrator.myonetext.home.bean.TimeBean;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.mine.activity.RedPacketActivity;
import com.example.administrator.myonetext.myview.CustomLoadMoreView2;
import com.example.administrator.myonetext.utils.MyLoader;
import com.example.administrator.myonetext.utils.NetworkUtil;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the section views registered in initListener all go
 * through the one onClick switch on view id.
 */
public class JxFragment extends MyBaseFragment implements View.OnClickListener {


    /**
     * Container of the flash-sale block; homeCountdown hides it when the first flash-sale page is
     * empty or the reply status is not 1.
     */
    private FrameLayout flms;
    TextView jrms;
    private BannerDataRes bannerDataRes;
    private HomeStoreAdapter homeStoreAdapter;//店铺
    private HomeOneCountryAdapter countryAdapter;//一乡一品
    private LYGAdapter lygAdapter;
    private HomeOnlyAdapter onlyAdapter;//限时抢购
    private HbgAdapter hbgAdapter;//红包购
    @BindView(R.id.iv_top)
    ImageView iv_top;
    /**
     * Bottom-list page number. The first load sends 1, pull-to-refresh resets it to 1, and
     * load-more increments from the current value.
     */
    private int pagei = 1;
    /**
     * Found by id in initView rather than bound; initBottomData closes both pull-to-refresh and
     * load-more through it when its reply arrives.
     */
    private SmartRefreshLayout refreshLayout;
    private String dlno = "";
    private RvTwoAdapter rvTwoAdapter;
    /**
     * Banner entries kept index-aligned with list_path: initBanner removes entries without an
     * image URL so that a clicked banner position can index this list.
     */
    private List<BannerDataRes.MsgBean> msg = new ArrayList<>();

    /**
     * These lists are handed to the adapters when they are built, and the parse methods change the
     * same instances and then notify, so the fields must not be reassigned.
     */
    private List<OneDataRes.MsgBean> storData = new ArrayList<>();//店铺数据
    private List<TodayDataRes.MsgBean> todayData = new ArrayList<>();//秒杀数据
    private List<HomeBottomBean.MsgBean> bottomDataList = new ArrayList<>();
    private List<NearbyProductDataRes.MsgBean> qgList = new ArrayList<>();
    private List<HelpProBean.MsgBean> lygList = new ArrayList<>();
    private List<HbgBean.MsgBean> hbgList = new ArrayList<>();

    private Gson gson = new Gson();
    /**
     * Category entries for the rvtwo strip; fenLei replaces its contents instead of appending, so
     * the refresh handler does not clear it.
     */
    private List<HomeTypeBean.MessageBean> fenLs = new ArrayList<>();
    /**
     * Per-section page counters: each load-more listener raises its own counter before requesting
     * again, and the refresh handler sets all of them back to 1; upMSData also resets pagems.
     */
    private int pagems = 1;
    private int pageqg = 1;
    private int pagedp = 1;
    private int pageyxyp = 1;
    private int pageHbg = 1;
    private int pagelyg = 1;
    private List<RankingBean.MessageBean> rankmessage = new ArrayList<>();
    private HomeBottomAdapter homeBottomAdapter;
    /**
     * Flash-sale adapter, created lazily in homeCountdown on the first status-1 reply with items,
     * so it is null until then; the refresh and event handlers check for null before notifying it.
     */
    private HorizontallistAdapter adapter;

    private OneDataRes storDataRes;


    //首页控件
    Banner banner;
    /**
     * The header views from here down are found in initView from the inflated header layout, not
     * bound by ButterKnife, because they live inside the adapter header rather than in the
     * fragment layout.
     */
    RecyclerView rvtwo;
    RecyclerView rv_hbg;
    LinearLayout ll_hbg;
    LinearLayout ll_hbg_more;
    RecyclerView rv_lyg;
    LinearLayout ll_lyg;
    LinearLayout ll_lyg2;
    ImageView home_iv_ms_null;//秒杀背景
    TimeCountDownView tcdv;//倒计时
    RecyclerView rv_maosha;//秒杀
    LinearLayout rlMs;
    RecyclerView homr_rv_hqg;//抢购
    LinearLayout rlHqg;
    LinearLayout ll_hqg;
    RecyclerView home_rv_store;
    LinearLayout more_store;//更多店铺
    RecyclerView rv_yxyp;//一乡一品
    LinearLayout llmore_yxyp;
    @BindView(R.id.rv_home)
    RecyclerView rvHome;


    /**
     * Image URLs given to the banner; initBanner allocates a new list on each call.
     */
    private ArrayList<String> list_path;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sets up the vertical main list with homeBottomAdapter, inflates the header that carries
     * every section, gives each section a horizontal LinearLayoutManager and its adapter, then
     * attaches the header and sets up pull-to-refresh. It only wires views; no request is sent
     * here.
     */
    @Override
    protected void initView(View v) {
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayout);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvHome.setLayoutManager(layoutManager1);
        homeBottomAdapter = new HomeBottomAdapter(R.layout.layout_hbitem, bottomDataList, getActivity(), 1);
        rvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Position 0 is the header, so the back-to-top button hides while the header is
                // the first visible row and appears once the list has scrolled past it. It is
                // updated only when the scroll state changes, not on each scrolled pixel.
                if (linearManager.findFirstVisibleItemPosition() == 0) {
                    //如果是第一个
                    iv_top.setVisibility(View.GONE);
                } else {
                    //显示
                    iv_top.setVisibility(View.VISIBLE);
                }
            }
        });
        rvHome.setAdapter(homeBottomAdapter);

        // A touch listener rather than a click listener: it runs on every touch event, so one tap
        // calls scrollToPosition for each event it produces. Returning false leaves the event to
        // the view's other handling.
        iv_top.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rvHome.scrollToPosition(0);
                iv_top.setVisibility(View.GONE);
                return false;
            }
        });
//首页
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.home_rv_head, null);
        // header was inflated with a null parent, so the layout attributes on its root are not
        // applied; it becomes row 0 of rvHome at addHeaderView further down.
        banner = (Banner) header.findViewById(R.id.banner);

        rvtwo = (RecyclerView) header.findViewById(R.id.rv_two);
        rv_hbg = (RecyclerView) header.findViewById(R.id.rv_hbg);
        ll_hbg = (LinearLayout) header.findViewById(R.id.ll_hbg);
        ll_hbg_more = (LinearLayout) header.findViewById(R.id.ll_hbg_more);
        rv_lyg = (RecyclerView) header.findViewById(R.id.rv_lyg);
        ll_lyg = (LinearLayout) header.findViewById(R.id.ll_lyg);
        ll_lyg2 = (LinearLayout) header.findViewById(R.id.ll_lyg2);
        flms = (FrameLayout) header.findViewById(R.id.fl_ms);
        tcdv = (TimeCountDownView) header.findViewById(R.id.tcdv);
        jrms = (TextView) header.findViewById(R.id.jrms);
        home_iv_ms_null = (ImageView) header.findViewById(R.id.home_iv_ms_null);
        rv_maosha = (RecyclerView) header.findViewById(R.id.rv_maosha);
        rlMs = (LinearLayout) header.findViewById(R.id.rl_ms);
        homr_rv_hqg = (RecyclerView) header.findViewById(R.id.homr_rv_hqg);
        rlHqg = (LinearLayout) header.findViewById(R.id.rl_hqg);
        ll_hqg = (LinearLayout) header.findViewById(R.id.ll_hqg);
        home_rv_store = (RecyclerView) header.findViewById(R.id.home_rv_store);
        more_store = (LinearLayout) header.findViewById(R.id.more_store);
        rv_yxyp = (RecyclerView) header.findViewById(R.id.rv_yxyp);
        llmore_yxyp = (LinearLayout) header.findViewById(R.id.llmore_yxyp);
        // All seven header carousels scroll horizontally inside the vertically scrolling main
        // list.
        rv_maosha.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        home_rv_store.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        homr_rv_hqg.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_yxyp.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvtwo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_lyg.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_hbg.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        hbgAdapter = new HbgAdapter(R.layout.home_only_image3, hbgList, getActivity());
        // An item click goes on only when isFastClick returns true and a network is connected;
        // otherwise the tap is dropped without notice. The pid is read from hbgList at the clicked
        // position, which works because the adapter shows that same list.
        hbgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!RegulsrUtils.isFastClick()) {
                    return;
                }
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    Intent intent = new Intent(getActivity(), ProductActivity.class);
                    intent.putExtra("pid", hbgList.get(position).getPid());
                    startActivity(intent);
                }
            }
        });
        // Load-more is bound to rv_hbg, so it fires when that horizontal list reaches its end;
        // getHbgData then sends the raised pageHbg, and getHbgData2 appends the result.
        hbgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageHbg++;
                getHbgData();
            }
        }, rv_hbg);
        rv_hbg.setAdapter(hbgAdapter);
        lygAdapter = new LYGAdapter(R.layout.home_only_image, lygList, getActivity());
        lygAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!RegulsrUtils.isFastClick()) {
                    return;
                }
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    Intent intent = new Intent(getActivity(), ProductActivity.class);
                    intent.putExtra("pid", lygList.get(position).getPid());
                    startActivity(intent);
                }
            }
        });
        // Same paging pattern as the hbg carousel, driven by pagelyg through initLygProductData
        // and loadLygData.
        lygAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pagelyg++;
                initLygProductData();
            }
        }, rv_lyg);
        rv_lyg.setAdapter(lygAdapter);
        onlyAdapter = new HomeOnlyAdapter(R.layout.home_only_image2, qgList, getActivity());
        onlyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!RegulsrUtils.isFastClick()) {
                    return;
                }
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    Intent intent = new Intent(getActivity(), ProductActivity.class);
                    // Concatenating with an empty string turns whatever type getPid returns into a
                    // String extra.
                    intent.putExtra("pid", "" + qgList.get(position).getPid());
                    startActivity(intent);
                }
            }
        });

        // Pages through pageqg; loadQgData chooses between loadMoreComplete and loadMoreEnd from
        // the size of the page just received.
        onlyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageqg++;
                initQGProductData();
            }
        }, homr_rv_hqg);
        homr_rv_hqg.setAdapter(onlyAdapter);
        homeStoreAdapter = new HomeStoreAdapter(R.layout.home_rv_tore_item, getActivity(), storData);
        homeStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!RegulsrUtils.isFastClick()) {
                    return;
                }
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), StoreActivity.class);
                    intent.putExtra("bid", "" + storData.get(position).getBid());
                    // Opened for a result with request code 303, with the bid passed as a String
                    // extra.
                    startActivityForResult(intent, 303);
                }
            }
        });
        homeStoreAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pagedp++;
                initStorData();
            }
        }, home_rv_store);
        home_rv_store.setAdapter(homeStoreAdapter);
        countryAdapter = new HomeOneCountryAdapter(R.layout.home_rv_tore_item, rankmessage, getActivity());
        // Unlike the other carousels, this handler opens the store without the fast-click or
        // network check and passes the bid exactly as getBid returns it.
        countryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), StoreActivity.class);
                intent.putExtra("bid", rankmessage.get(position).getBid());
                startActivity(intent);
            }
        });
        // Pages through pageyxyp using ranKingData, which sends a JSON body instead of a form map.
        countryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageyxyp++;
                ranKingData();
            }
        }, rv_yxyp);
        rv_yxyp.setAdapter(countryAdapter);
        // Attached only after every header view is set up; from here on, adapter position 0 of
        // rvHome is this header.
        homeBottomAdapter.addHeaderView(header);
        rvTwoAdapter = new RvTwoAdapter(R.layout.home_header_two, fenLs, getActivity());
        rvTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the category's CId to intentData, which picks the screen to open.
                intentData(fenLs.get(position).getCId());
            }
        });
        rvtwo.setAdapter(rvTwoAdapter);
        // Each carousel gets its own CustomLoadMoreView2 instance; the flash-sale adapter gets one
        // when homeCountdown creates it.
        homeStoreAdapter.setLoadMoreView(new CustomLoadMoreView2());
        countryAdapter.setLoadMoreView(new CustomLoadMoreView2());
        onlyAdapter.setLoadMoreView(new CustomLoadMoreView2());
        lygAdapter.setLoadMoreView(new CustomLoadMoreView2());
        hbgAdapter.setLoadMoreView(new CustomLoadMoreView2());
//        刷新
        initSmartRefresh(v);
    }


    /**
     * When offline, first replays every saved reply through the same parse methods, so each
     * section shows its last saved page. The requests below run in both cases. initListener is
     * called here, after initView has found the header views it registers.
     */
    @Override
    protected void initData() {
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            // Each key holds only the latest raw reply for its section, saved one page at a time:
            // after page 3 of a carousel has loaded, the cache holds page 3 alone, not pages 1 to
            // 3.
            String s = SPUtils.getInstance().getString("banner");
            if (!TextUtils.isEmpty(s)) {
                initBanner(s);
            }
            String typestring = SPUtils.getInstance().getString("typestring");
            if (!TextUtils.isEmpty(typestring)) {
                fenLei(typestring);
            }
            String miaosha = SPUtils.getInstance().getString("miaosha");
            if (!TextUtils.isEmpty(miaosha)) {
                homeCountdown(miaosha);
            }
            String qg = SPUtils.getInstance().getString("qg");
            if (!TextUtils.isEmpty(qg)) {
                loadQgData(qg);
            }
            String hstore = SPUtils.getInstance().getString("hstore");
            if (!TextUtils.isEmpty(hstore)) {
                hStoreData(hstore);
            }
            String yxyp = SPUtils.getInstance().getString("yxyp");
            if (!TextUtils.isEmpty(yxyp)) {
                yxypData(yxyp);
            }
            String lyg = SPUtils.getInstance().getString("lyg");
            if (!TextUtils.isEmpty(lyg)) {
                loadLygData(lyg);
            }
            String hbg = SPUtils.getInstance().getString("hbg");
            if (!TextUtils.isEmpty(hbg)) {
                getHbgData2(hbg);
            }
        }

        // The requests are independent and may finish in any order; each reply updates only its
        // own section.
        initBannerData();
        initTodayData();
        initTypeData();
        initQGProductData();
        getHbgData();
        initLygProductData();
        initBottomData(pagei);//推荐商品数据
        initStorData();
        initListener();
        ranKingData();
    }


    private void initSmartRefresh(View view) {
        setMaterialHeader(refreshLayout);
        // Resets every page counter to 1 and clears every appending list before requesting again,
        // because the parse methods add to whatever the lists already hold; without the clear,
        // page 1 would show twice. The category strip and banner are left alone because their
        // parsers replace their contents.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//下拉刷新
                pagei = 1;
                pagedp = 1;
                pagems = 1;
                pageqg = 1;
                pagelyg = 1;
                pageyxyp = 1;
                pageHbg = 1;
                bottomDataList.clear();
                storData.clear();
                todayData.clear();
                qgList.clear();
                rankmessage.clear();
                lygList.clear();
                hbgList.clear();
                homeBottomAdapter.notifyDataSetChanged();
                homeStoreAdapter.notifyDataSetChanged();
                onlyAdapter.notifyDataSetChanged();
                countryAdapter.notifyDataSetChanged();
                lygAdapter.notifyDataSetChanged();
                hbgAdapter.notifyDataSetChanged();
                // The flash-sale adapter may not exist yet, since it is created on the first
                // successful flash-sale reply.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initBannerData();
                initTodayData();
                initStorData();
                initTypeData();
                initQGProductData();
                getHbgData();
                initLygProductData();
                ranKingData();
                initBottomData(pagei);
                // Closes the refresh header at once instead of waiting for the requests;
                // initBottomData calls finishRefresh again when its reply arrives.
                refreshlayout.finishRefresh();

            }
        });
        //上拉加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Pull-up load-more on the outer layout pages only the bottom recommendation list;
                // the carousels page through their own adapters.
                pagei++;//页数加1
                initBottomData(pagei);
            }
        });
    }

    /**
     * 抢购倒计时
     */
    private void initHour() {
        // Needs todayData to hold at least one item, because it reads the deadline from the first
        // entry; homeCountdown returns early before calling this when page 1 is empty.
        String currentTime = TimeUtils.getNowString();//系统当前时间
        String xianTime = todayData.get(0).getPPromotionTime();//抢购截止时间
        // The current time is parsed with the dash pattern and the deadline with the slash
        // pattern; a deadline in any other format throws ParseException, which is caught and
        // leaves the countdown unstarted.
        DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date begin = dfs.parse(currentTime);
            Date end = df.parse(xianTime);
            // Worked example: a gap of 90,061,000 ms gives 1 day; the remaining 3,661,000 ms give
            // 1 hour, and the last 61,000 ms give 1 minute and 1 second. If the deadline has
            // already passed, the gap is negative and each part comes out zero or negative.
            long between = (end.getTime() - begin.getTime());//得到两者的毫秒数
            long day = between / (24 * 60 * 60 * 1000);
            //天
            long hour = between / (60 * 60 * 1000) % 24;
            //小时
            long min = between / (60 * 1000) % 60;
            //分
            long ss = between / 1000 % 60;
            //秒

            Log.e("两时间差--->", "两时间差---> " + day + "天" + hour + "小时" + min + "分" + ss + "秒");
            // Hours, minutes and seconds are already below 24 or 60 in size, so the int casts keep
            // their values.
            tcdv.setTime((int) day, (int) hour, (int) min, (int) ss);
            tcdv.start();

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    //  添加监听
    private void initListener() {
        // Registers the header section views with this fragment; onClick dispatches on their ids.
        ll_hqg.setOnClickListener(this);
        ll_lyg2.setOnClickListener(this);
        more_store.setOnClickListener(this);
        rlMs.setOnClickListener(this);
        rlHqg.setOnClickListener(this);
        ll_hbg_more.setOnClickListener(this);
        llmore_yxyp.setOnClickListener(this);
    }

    /**
     * 首页分类
     */
    private void initTypeData() {
        // Sends a form map with the flag and appkey; a non-empty reply goes unparsed to fenLei,
        // which also saves it.
        Map<String, String> map = new HashMap<>();
        map.put("flag", "gettype20190522");
        map.put("appkey", "YOUR_APP_KEY");
        // bindToLifecycle ties the subscription to the fragment lifecycle so that late replies are
        // dropped. The work runs on an io thread and the observer runs on the main thread, where
        // views may be touched.
        RetrofitManager.createRetrofitApi().systemMsg(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // Any failure while reading or parsing is only printed, so a bad reply
                        // leaves the previous categories on screen.
                        try {
                            String s = responseBody.string();
                            if (!TextUtils.isEmpty(s)) {
                                fenLei(s);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Saves the raw string before parsing, so even a reply whose status is not 1 overwrites the
     * saved categories used offline. This reply uses a lowercase status key, and a reply without
     * it throws a JSONException that is caught. On status 1 the list is replaced, not appended.
     */
    private void fenLei(String s) {
        SPUtils.getInstance().put("typestring", s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                HomeTypeBean homeTypeBean = gson.fromJson(s, HomeTypeBean.class);
                fenLs.clear();
                fenLs.addAll(homeTypeBean.getMessage());
                rvTwoAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 秒杀数据
     */
    private void initTodayData() {
        // A raw Map, so the page can go in as an int while the other values are strings; eight
        // items are requested per page.
        Map map = new HashMap<>();
        map.put("flag", "indexProSale");
        map.put("page", pagems);
        map.put("pageSize", "8");
        map.put("pcid", "0");
        RetrofitManager.createRetrofitApi()
                .secondKll(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            if (!TextUtils.isEmpty(s)) {
                                homeCountdown(s);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Handles one flash-sale page. On status 1 it shows the block, appends the page to todayData
     * and starts the countdown from the first item. Otherwise, on page 1, it stops and zeroes the
     * countdown and hides the block. The raw string is saved under miaosha first.
     */
    public void homeCountdown(String s) {
        SPUtils.getInstance().put("miaosha", s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Unlike fenLei, this reply uses a capitalised Status key.
            int status = jsonObject.getInt("Status");
            if (status == 1) {
                flms.setVisibility(View.VISIBLE);
                jrms.setText("全天");
                rv_maosha.setVisibility(View.VISIBLE);
                home_iv_ms_null.setVisibility(View.GONE);
                TodayDataRes todayDataRes = gson.fromJson(s, TodayDataRes.class);
                todayData.addAll(todayDataRes.getMsg());
                // An empty first page means there is no sale: the countdown is stopped, zeroed and
                // the block hidden. This check comes before initHour, whose get(0) would throw on
                // an empty list.
                if (pagems == 1 && todayData.size() == 0) {
                    jrms.setText("结束");
                    tcdv.stop();
                    tcdv.setTime(0, 0, 0, 0);
                    flms.setVisibility(View.GONE);
                    return;
                }
                initHour();
                // Created once and reused: later pages keep this adapter, which shows todayData
                // directly, and its load-more raises pagems and sends the request again.
                if (adapter == null) {
                    adapter = new HorizontallistAdapter(R.layout.image_item, getActivity(), todayData);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(getActivity(), ProductActivity.class);
                            intent.putExtra("pid", "" + todayData.get(position).getPid());
                            intent.putExtra("type", "秒杀");
                            startActivity(intent);
                        }
                    });
                    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            pagems++;
                            initTodayData();
                        }
                    }, rv_maosha);
                    adapter.setLoadMoreView(new CustomLoadMoreView2());
                    rv_maosha.setAdapter(adapter);
                }
                // The end is detected from the size of this page, not from the pageSize of 8. With
                // 10 sale items, page 1 brings 8 and completes, page 2 brings 2 and completes, and
                // only an empty page 3 ends loading.
                int size = todayDataRes.getMsg().size();
                if (size > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            } else {//加载更多完毕
                // On a status other than 1, only page 1 hides the block; for later pages the items
                // already shown stay and loading is marked as ended.
                if (pagems == 1) {//判断是否是第一页
                    jrms.setText("结束");
                    tcdv.stop();
                    tcdv.setTime(0, 0, 0, 0);
                    flms.setVisibility(View.GONE);
                }
                if (todayData.size() > 0) {
                    adapter.loadMoreEnd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every path except the early return above, including after a caught exception, so
        // the list shows whatever was appended.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载店铺数据
     */
    private void initStorData() {
        // Four stores per page; the page value comes from pagedp, while pageno stays at 1.
        Map map = new HashMap<>();
        map.put("page", pagedp);
        map.put("pageSize", "4");
        map.put("pageno", "1");
        map.put("pcid", "0");
        map.put("flag", "indexbusiness");
        RetrofitManager.createRetrofitApi()
                .businessData(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            if (!TextUtils.isEmpty(s)) {
                                hStoreData(s);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Appends one store page. The more_store link is shown on any status-1 reply and hidden again
     * only when page 1 is empty, so an empty later page keeps it visible. Example with 6 stores
     * and pageSize 4: page 2 returns 2 and completes, and page 3 returns 0 and ends loading. A
     * status other than 1 changes nothing beyond the saved string.
     */
    private void hStoreData(String s) {
        SPUtils.getInstance().put("hstore", s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            int status = jsonObject.getInt("Status");
            if (status == 1) {
                more_store.setVisibility(View.VISIBLE);
                storDataRes = gson.fromJson(s, OneDataRes.class);
                storData.addAll(storDataRes.getMsg());
                int size = storDataRes.getMsg().size();
                if (size > 0) {
                    homeStoreAdapter.loadMoreComplete();
                } else {
                    homeStoreAdapter.loadMoreEnd();
                    if (pagedp == 1) {
                        more_store.setVisibility(View.GONE);
                    }
                }
                homeStoreAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取banner数据
     */
    private void initBannerData() {
        // Unlike the other requests, errors from reading the body or from initBanner are not
        // caught in this method; they propagate out of onSuccess.
        Map<String, String> map = new HashMap<>();
        map.put("flag", "onelunbo");
        RetrofitManager.createRetrofitApi()
                .oneBanner(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        String res = responseBody.string();
                        if (!TextUtils.isEmpty(res)) {
                            initBanner(res);
                        }
                    }
                });
    }

    /**
     * Saves the raw string, then replaces msg with the parsed entries and builds a fresh list_path
     * from them. The reply is parsed with Gson directly, without checking a status field.
     */
    private void initBanner(String s) {
        SPUtils.getInstance().put("banner", s);
        bannerDataRes = gson.fromJson(s, BannerDataRes.class);
        msg.clear();
        msg.addAll(bannerDataRes.getMsg());
        list_path = new ArrayList<>();
        int size = msg.size();
        // Entries without an image URL are removed from msg in place, with i and size stepped
        // back, so msg stays index-aligned with list_path for the click handler. Example: URLs [a,
        // null, b] lose the middle entry, leaving list_path [a, b] and the two matching entries in
        // msg.
        for (int i = 0; i < size; i++) {
            //获取数据
            if (msg.get(i).getApicurl() != null && msg.size() > 0) {
                list_path.add(msg.get(i).getApicurl());
            } else {
                msg.remove(i--);
                size--;
            }
        }
        initMyBanner(banner);
    }

    /**
     * 首页banenr
     */
    private void initMyBanner(Banner banner) {
        // Sets the banner height to one third of the screen width, e.g. 360 px on a 1080 px wide
        // screen. The cast below requires the banner's parent in the header layout to be a
        // LinearLayout.
        int width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();//获取屏幕宽度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.height = (int) (width / 3);
        banner.setLayoutParams(layoutParams);
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(list_path);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.setDelayTime(SPUtils.getInstance().getInt("bannertime"));
        //设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes msg, which lines up with list_path because initBanner removed
                // entries without images from msg. The link opens through BannerIntent only when a
                // network is connected.
                String apiresurl = msg.get(position).getAlinkurl();
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    BannerIntent.bannerIntent(getActivity(), apiresurl);
                }
            }
        }).start();
    }

    /**
     * 限时抢购
     */
    private void initQGProductData() {
        // Eight items per page with fixed type, pcid and fshow values.
        // bindUntilEvent(DESTROY_VIEW) disposes the subscription when the fragment's view is
        // destroyed, so loadQgData does not run after the view is gone.
        Map map = new HashMap<>();
        map.put("flag", "typeproduct");
        map.put("page", pageqg);
        map.put("pageSize", "8");
        map.put("pcid", "0");
        map.put("fshow", "1");
        map.put("type", "2074");
        RetrofitManager.createRetrofitApi()
                .productList(map)
                .compose(this.<ResponseBody>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            if (!TextUtils.isEmpty(s)) {
                                loadQgData(s);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same shape as the request above, but with four items per page, paged by pagelyg, and an
     * empty keywords value.
     */
    private void initLygProductData() {
        Map map = new HashMap<>();
        map.put("flag", "getyqhyztpros");
        map.put("pcid", "0");
        map.put("page", pagelyg);
        map.put("pageSize", "4");
        map.put("showwz", "1");
        map.put("keywords", "");
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi()
                .productList(map)
                .compose(this.<ResponseBody>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            if (!TextUtils.isEmpty(s)) {
                                loadLygData(s);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取推荐商品数据
     */
    private void initBottomData(int pagei) {
        // The pagei parameter hides the field of the same name; the error path reaches the field
        // as JxFragment.this.pagei. Six items are requested per page, with the page sent as a
        // string.
        Map map = new HashMap<>();
        map.put("flag", "indexProductNew");
        map.put("page", pagei + "");
        map.put("pageSize", "6");
        map.put("pcid", "0");
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().getBottomDate(map)
                .compose(this.<ResponseBody>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            JSONObject jsonObject = new JSONObject(string);
                            int status = jsonObject.getInt("status");
                            // Msg is read as a string, so an empty JSON array arrives as the two
                            // characters []; that case, like an empty string, ends both refresh
                            // and load-more without changing the list.
                            String msg = jsonObject.getString("Msg");
                            if (status == 1) {
                                if ("[]".equals(msg) || TextUtils.isEmpty(msg)) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadmore();
                                    return;
                                }
                                HomeBottomBean homeBottomBean = gson.fromJson(string, HomeBottomBean.class);
                                // Appends to bottomDataList, the list homeBottomAdapter shows;
                                // refresh clears it first so that page 1 starts fresh.
                                bottomDataList.addAll(homeBottomBean.getMsg());
                                homeBottomAdapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadmore();
                            } else {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadmore();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Steps the field back after a failed parse so that the next load-more
                            // asks for the same page again: if page 3 fails, pagei goes from 3 to
                            // 2 and the next pull-up requests 3. This step never takes it below 1.
                            if (JxFragment.this.pagei > 1) {
                                JxFragment.this.pagei--;
                            }
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    /**
     * Appends one page of qg items and closes load-more based on that page's size. The visibility
     * of ll_hqg then depends on the total collected and is checked even when the status is not 1,
     * so a failed first page hides the section while a failed later page keeps the items already
     * shown.
     */
    private void loadQgData(String s) {
        SPUtils.getInstance().put("qg", s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            int status = jsonObject.getInt("Status");
            if (status == 1) {
                NearbyProductDataRes nearbyProductDataRes = gson.fromJson(s, NearbyProductDataRes.class);
                qgList.addAll(nearbyProductDataRes.getMsg());
                int size = nearbyProductDataRes.getMsg().size();
                if (size > 0) {
                    onlyAdapter.loadMoreComplete();
                    onlyAdapter.notifyDataSetChanged();
                } else {
                    onlyAdapter.loadMoreEnd();
                    onlyAdapter.notifyDataSetChanged();
                }
            }
            if (qgList.size() == 0) {
                //隐藏
                onlyAdapter.loadMoreEnd();
                ll_hqg.setVisibility(View.GONE);
            } else {
                ll_hqg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as loadQgData, applied to lygList, ll_lyg and the lyg cache key.
     */
    private void loadLygData(String s) {
        SPUtils.getInstance().put("lyg", s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            int status = jsonObject.getInt("Status");
            if (status == 1) {
                HelpProBean helpProBean = gson.fromJson(s, HelpProBean.class);
                lygList.addAll(helpProBean.getMsg());
                int size = helpProBean.getMsg().size();
                if (size > 0) {
                    lygAdapter.loadMoreComplete();
                    lygAdapter.notifyDataSetChanged();
                } else {
                    lygAdapter.loadMoreEnd();
                    lygAdapter.notifyDataSetChanged();
                }
            }
            if (lygList.size() == 0) {
                lygAdapter.loadMoreEnd();
                ll_lyg.setVisibility(View.GONE);
            } else {
                ll_lyg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both checks run before the switch: a tap is dropped unless isFastClick returns true and a
     * network is connected. Only ids with a case start anything, and some targets receive a from
     * or NearbyFragment extra with a fixed value.
     */
    @Override
    public void onClick(View v) {
        if (!RegulsrUtils.isFastClick()) {
            return;
        }
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            return;
        }
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.home_ll_search://搜索
                intent.setClass(getActivity(), SeachActivity.class);
                intent.putExtra("from", "home");
                startActivity(intent);
                break;
            case R.id.rl_ms://更多秒杀
                intent.setClass(getActivity(), ProductListActivity.class);
                intent.putExtra("NearbyFragment", "11");
                startActivity(intent);
                break;
            case R.id.rl_hqg://更多抢购
                intent.setClass(getActivity(), QGActivity.class);
                startActivity(intent);
                break;
            case R.id.more_store://更多店铺
                intent.setClass(getActivity(), StoreListActivity.class);
                intent.putExtra("NearbyFragment", "12");
                startActivity(intent);
                break;
            case R.id.ll_lyg2:
                intent.setClass(getActivity(), ScrollingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_hbg_more://更多红包购
                intent.setClass(getActivity(), RedPackageBuyActivity.class);
                startActivity(intent);
                break;
            case R.id.llmore_yxyp:
                intent.setClass(getActivity(), OneCyPtActivity.class);
                intent.putExtra("from", "home");
                startActivity(intent);
                break;
        }
    }

    /**
     * Maps a category id to a screen: the fixed ids listed here go to their own activities, and
     * any other id opens FoodAndProductActivity with the id as an extra. Unlike the item clicks
     * there is no fast-click check, only the network check.
     */
    public void intentData(String s) {
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            return;
        }
        Intent intent = new Intent();
        if ("YXYP".equals(s)) {//一乡一品
            intent.setClass(getActivity(), OneCyPtActivity.class);
            startActivity(intent);
        } else if ("qd".equals(s)) {//签到
            ActivityUtils.startActivity(RedPacketActivity.class);
        } else if ("hbg".equals(s)) {//红包购
            intent.setClass(getActivity(), RedPackageBuyActivity.class);
            startActivity(intent);
        } else if ("TGZQ".equals(s)) {//推广赚钱，未登录时先登录
            // hasUserInfo comes from MyBaseFragment; when it returns false, the login screen opens
            // instead of the list.
            if (hasUserInfo()) {
                ActivityUtils.startActivity(ExtensionListActivity.class);
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }
        } else if ("1838".equals(s)) {//酒店
            ActivityUtils.startActivity(HotelActivity.class);
        } else {//其他分类
            intent.setClass(getActivity(), FoodAndProductActivity.class);
            intent.putExtra("FoodAndProductActivity", s);
            startActivity(intent);
        }
    }

    /**
     * Delivered by EventBus on the main thread. It clears todayData and re-requests the first
     * flash-sale page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upMSData(TimeBean timeBean) {
        // Only a time value of 1 triggers the reload; other values are ignored. pagems must be
        // reset together with the list, because homeCountdown appends and its first-page checks
        // depend on pagems being 1.
        if (timeBean.getTime() == 1) {
            pagems = 1;
            todayData.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            initTodayData();
        }
    }


    @Override
    protected int setView() {
        return R.layout.fragment_jxfragment;
    }

    /**
     * 一乡一品数据
     */

    private void ranKingData() {
        // Unlike the other section requests, this one posts a JSON body built with org.json. A
        // JSONException while filling it would only be printed, and the body would go out with the
        // keys added so far.
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("flag", "show_business_hot");
            paramObject.put("page", "" + pageyxyp);
            paramObject.put("pageSize", "8");
            paramObject.put("appkey", "YOUR_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();

        }
        RequestBody body = RequestBody.create(jsonType, paramObject.toString());
        RetrofitManager.createRetrofitApi().yyPin(body)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String resString = responseBody.string();
                            if (!TextUtils.isEmpty(resString)) {
                                yxypData(resString);
                            }
                        } catch (IOException e) {
                            // Only IOException from reading the body is caught here; yxypData
                            // handles its own JSON errors.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Appends one yxyp page to rankmessage and closes load-more based on that page's size, after
     * saving the raw string under yxyp.
     */
    private void yxypData(String s) {
        SPUtils.getInstance().put("yxyp", s);
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(s);
            String status1 = jsonObject.getString("status");
            // The status is read as a string and compared with "1"; org.json's getString also
            // turns a numeric 1 into that text, so either form matches. llmore_yxyp is hidden
            // whenever a page comes back empty, first or later, unlike hStoreData, which hides its
            // link only on an empty first page.
            if ("1".equals(status1)) {
                llmore_yxyp.setVisibility(View.VISIBLE);
                RankingBean fgBl = gson.fromJson(s, RankingBean.class);
                rankmessage.addAll(fgBl.getMessage());
                List<RankingBean.MessageBean> message = fgBl.getMessage();
                int size = message.size();
                if (size > 0) {
                    countryAdapter.loadMoreComplete();
                } else {
                    llmore_yxyp.setVisibility(View.GONE);
                    countryAdapter.loadMoreEnd();
                }
                countryAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页红包购
     */
    private void getHbgData() {
        // Four items per page from pageHbg, with empty type and keywords values.
        Map map = new HashMap<>();
        map.put("flag", "gethbpro");
        map.put("page", pageHbg);
        map.put("pageSize", "4");
        map.put("pcid", "0");
        map.put("type", "");
        map.put("keywords", "");
        map.put("fshow", "1");
        RetrofitManager.createRetrofitApi()
                .getHbg(map)
                .compose(this.<ResponseBody>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            if (!TextUtils.isEmpty(s)) {
                                getHbgData2(s);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same append-and-close pattern as loadQgData, applied to hbgList: load-more completes on a
     * non-empty page and ends on an empty one, and ll_hbg is hidden only while the list holds
     * nothing.
     */
    private void getHbgData2(String s) {
        SPUtils.getInstance().put("hbg", s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            int status = jsonObject.getInt("Status");
            if (status == 1) {
                HbgBean hbgBean = gson.fromJson(s, HbgBean.class);
                hbgList.addAll(hbgBean.getMsg());
                int size = hbgBean.getMsg().size();
                if (size > 0) {
                    hbgAdapter.loadMoreComplete();
                    hbgAdapter.notifyDataSetChanged();
                } else {
                    hbgAdapter.loadMoreEnd();
                    hbgAdapter.notifyDataSetChanged();
                }
            }
            if (hbgList.size() == 0) {
                hbgAdapter.loadMoreEnd();
                ll_hbg.setVisibility(View.GONE);
            } else {
                ll_hbg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
