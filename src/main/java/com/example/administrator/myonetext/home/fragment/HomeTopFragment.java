/*
 * Shows one category's home tab: a header with an image carousel and a horizontal row of type
 * entries sits above a paged product list, all loaded for the cId passed in the fragment
 * arguments. initView wires the adapters and listeners. initData then starts three independent
 * requests: getBanner fills listPath and bannerDataRes before initMyBanner configures the
 * carousel, getCenterTypeData fills messageBeanList, and initBottomData appends pages to
 * bottomDataList. Pull-to-refresh clears the shared lists and reruns all three, while load-more
 * asks only for the page after page. Each response is handled on the main thread, where the lists
 * and adapters are changed.
 */
package com.example.administrator.myonetext.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.BannerDataRes;
import com.example.administrator.myonetext.bean.ProductDataRes;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.BannerIntent;
import com.example.administrator.myonetext.home.activity.FoodAndProductActivity;
import com.example.administrator.myonetext.home.adapter.HomeBottomAdapter;
import com.example.administrator.myonetext.home.adapter.HomeProductAdapter;
import com.example.administrator.myonetext.home.adapter.HomeTypeAdapter;
import com.example.administrator.myonetext.home.bean.BannerBean;
import com.example.administrator.myonetext.home.bean.HomeBottomBean;
import com.example.administrator.myonetext.home.bean.HomeTypeBean;
import com.example.administrator.myonetext.myview.CustomLoadMoreView2;
import com.example.administrator.myonetext.utils.MyLoader;
import com.example.administrator.myonetext.utils.NetworkUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Expects arguments holding the strings cId and cName and the int position, read from
 * getArguments() in both onCreateView and initView.
 */
public class HomeTopFragment extends MyBaseFragment {

    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    /**
     * banner, rvCenter, ivCnxh and ivEmpty live in the header layout inflated in initView, so they
     * are found there with findViewById rather than bound like the three fields above.
     */
    Banner banner;
    RecyclerView rvCenter;

    ImageView ivCnxh;
    ImageView ivEmpty;

    HomeProductAdapter homeProductAdapter;
    HomeTypeAdapter homeTypeAdapter;

    /**
     * Type entries for the horizontal row; index 0 is the fixed entry getCenterTypeData prepends,
     * which the click listener treats apart.
     */
    List<HomeTypeBean.MessageBean> messageBeanList = new ArrayList<>();
    /**
     * Image URLs handed to the carousel, kept in the same order as bannerDataRes.getMsg() so one
     * click position maps to both.
     */
    ArrayList listPath = new ArrayList();
    BannerDataRes bannerDataRes;
    List<ProductDataRes.MsgBean> productList = new ArrayList<>();
    /**
     * Read from the argument position and posted in a BannerBean when the first type entry is
     * tapped.
     */
    int show_position = 0;
    /**
     * Last product page that returned rows; starts at 1 and is set back to 1 on refresh.
     */
    int page = 1;
    /**
     * Sent with every request and part of the preferences key the banner response is cached under.
     */
    String cId;
    String cName;
    /**
     * Product rows shown by rv through homeBottomAdapter; pages are appended in arrival order and
     * only a refresh clears the list.
     */
    private List<HomeBottomBean.MsgBean> bottomDataList = new ArrayList<>();
    private HomeBottomAdapter homeBottomAdapter;

    @Override
    protected int setView() {
        return R.layout.fragment_htf_layout;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here as well as in initView; cName is only logged at this point.
        Bundle bundle = getArguments();
        cId = bundle.getString("cId");
        cName = bundle.getString("cName");
        Log.e("11111",cName);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        cId = bundle.getString("cId");
        cName = bundle.getString("cName");
        show_position = bundle.getInt("position");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeProductAdapter = new HomeProductAdapter(R.layout.home_rv_item_product, productList, getActivity());
        View viewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.header_jxf_layout, null);//获取头布局
        banner = viewHeader.findViewById(R.id.banner);
        rvCenter = viewHeader.findViewById(R.id.rv_center);
        ivCnxh = viewHeader.findViewById(R.id.iv_cnxh);
        ivEmpty = viewHeader.findViewById(R.id.iv_empty);
        // The horizontal layout makes the type entries a single scrolling row inside the header.
        rvCenter.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
        homeTypeAdapter = new HomeTypeAdapter(R.layout.hometype_layout, messageBeanList,getActivity());
        homeTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps do nothing without a network connection.
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    // Position 0 is the entry prepended in getCenterTypeData, so instead of
                    // opening a screen it posts this tab's show_position on the default EventBus;
                    // other positions open FoodAndProductActivity with that entry's cId.
                    if (position == 0) {
                        EventBus.getDefault().post(new BannerBean(show_position + ""));
                    } else {
                        Intent intent = new Intent(getActivity(), FoodAndProductActivity.class);
                        intent.putExtra("FoodAndProductActivity", messageBeanList.get(position).getCId());
                        startActivity(intent);
                    }
                } else {
                    return;
                }
            }
        });
        homeTypeAdapter.setLoadMoreView(new CustomLoadMoreView2());
        rvCenter.setAdapter(homeTypeAdapter);

        homeBottomAdapter = new HomeBottomAdapter(R.layout.layout_hbitem, bottomDataList, getActivity(), 1);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Positions count the header as item 0, so the back-to-top image appears only once
                // the first visible item is the fourth product row or later, for example at first
                // visible position 4. The cast relies on rv keeping the LinearLayoutManager set
                // above.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisibleItemPosition < 4) {
                    iv_top.setVisibility(View.GONE);
                } else {
                    iv_top.setVisibility(View.VISIBLE);
                }
            }
        });
        iv_top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so this runs for each touch event
                // of a gesture, not once per click.
                rv.scrollToPosition(0);
                iv_top.setVisibility(View.GONE);
                return false;
            }
        });
        // The header carries the carousel and type row, so they scroll together with the product
        // rows in rv.
        homeBottomAdapter.addHeaderView(viewHeader);
        rv.setAdapter(homeBottomAdapter);
        setMaterialHeader(smartrefresh);
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Lists are cleared and the adapters notified before the new requests, so fresh
                // responses do not append to old rows and the prepended type entry is not
                // duplicated.
                page = 1;
                listPath.clear();
                messageBeanList.clear();
                bottomDataList.clear();
                homeTypeAdapter.notifyDataSetChanged();
                homeBottomAdapter.notifyDataSetChanged();
                getBanner();
                getCenterTypeData();
                initBottomData(page);
                // The spinner is ended at once here; initBottomData ends it again when its
                // response arrives.
                refreshLayout.finishRefresh();
            }
        });

        smartrefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is the last page loaded. The next page is requested, and page advances only
                // when that page returns rows.
                initBottomData(page + 1);
            }
        });
    }

    @Override
    protected void initData() {
        getBanner();
        getCenterTypeData();
        initBottomData(page);
    }

    public void getBanner() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("flag", "onelunbo");
        requestMap.put("cid", cId);
        // compose(bindToLifecycle()) ties this subscription to the fragment's lifecycle; the
        // network call runs on an io thread and the result returns on the main thread.
        RetrofitManager.createRetrofitApi().oneBanner(requestMap)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        String result = responseBody.string();
                        Gson gson = new Gson();
                        if (!TextUtils.isEmpty(result)) {
                            // The raw response is cached under "banner" + cId before parsing, so a
                            // body that fails to parse is still stored.
                            SPUtils.getInstance().put("banner" + cId, result);
                            {
                                bannerDataRes = gson.fromJson(result, BannerDataRes.class);
                                // A removal at i is followed by i--, so the loop rechecks the same
                                // index. For entries A, B, C where only B has a null URL: i=0 adds
                                // A, i=1 removes B and steps back, and then C, now at index 1, is
                                // added. Both lists end as A, C.
                                for (int i = 0; i < bannerDataRes.getMsg().size(); i++) {
                                    // Entries with a null image URL are dropped, so the entries
                                    // and listPath keep the same order.
                                    if (bannerDataRes.getMsg().get(i).getApicurl() != null && bannerDataRes.getMsg().size() > 0) {
                                        listPath.add(bannerDataRes.getMsg().get(i).getApicurl());
                                    } else {
                                        bannerDataRes.getMsg().remove(i--);
                                    }
                                }
                                // The carousel is configured only after listPath is filled, since
                                // setImages takes that list.
                                initMyBanner();
                            }
                        }
                    }
                });
    }

    private void getCenterTypeData() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("flag", "gettypetwo");
        requestMap.put("appkey", "YOUR_APP_KEY");
        requestMap.put("cId", cId);
        // This response goes to JSONObject first and is parsed with Gson only when status is 1;
        // any parse error is printed and the row stays as it was.
        RetrofitManager.createRetrofitApi().systemMsg(requestMap)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    Gson gson = new Gson();
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.getInt("status") == 1) {
                                        //请求成功
                                        HomeTypeBean homeTypeBean = gson.fromJson(result, HomeTypeBean.class);
                                        // The fixed entry is prepended on each successful load;
                                        // the refresh handler empties the list first, which keeps
                                        // it at index 0 only once.
                                        messageBeanList.add(new HomeTypeBean.MessageBean("", "附近", "", "https://app.example/wap/resource/images/app_new/first_fj.jpg"));
                                        messageBeanList.addAll(homeTypeBean.getMessage());
                                        homeTypeAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads product page i, six rows per page, and appends it to bottomDataList. Every status and
     * a thrown exception end both spinners.
     */
    private void initBottomData(int i) {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "indexProductNew");
        map.put("page", "" + i);
        map.put("pageSize", "6");
        map.put("pcid", "0");
        map.put("appkey", "YOUR_APP_KEY");
        map.put("cId", cId);
        // Unlike getBanner and getCenterTypeData, this request is not composed with
        // bindToLifecycle.
        RetrofitManager.createRetrofitApi().getBottomDate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            int status = jsonObject.getInt("status");
                            // Msg is read as a string, so an empty page arrives as the text [].
                            String msg = jsonObject.getString("Msg");
                            if (status == 1) {
                                // An empty or [] Msg means no more rows. page is not advanced, so
                                // the next load-more asks for the same page again. For example,
                                // after pages 1 and 2 have loaded, page 3 returns [] and page
                                // stays 2.
                                if (!"[]".equals(msg) && !TextUtils.isEmpty(msg)) {
                                    Gson gson = new Gson();
                                    HomeBottomBean homeBottomBean = gson.fromJson(json, HomeBottomBean.class);
                                    bottomDataList.addAll(homeBottomBean.getMsg());
                                    // page moves to i only after rows arrive; on refresh i is 1,
                                    // which matches the reset.
                                    page = i;
                                    homeBottomAdapter.notifyDataSetChanged();
                                    smartrefresh.finishRefresh();
                                    smartrefresh.finishLoadmore();
                                } else {
                                    smartrefresh.finishRefresh();
                                    smartrefresh.finishLoadmore();
                                }
                            } else {
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadmore();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            smartrefresh.finishRefresh();
                            smartrefresh.finishLoadmore();
                        }
                    }
                });
    }

    //设置轮播
    private void initMyBanner() {
        // Carousel height is one third of the screen width, for example 360 px for a 1080 px wide
        // screen. The cast requires the banner's parent in the header to be a LinearLayout.
        int width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) banner.getLayoutParams();
        p.height = width / 3;
        banner.setLayoutParams(p);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(listPath);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        // The autoplay delay comes from the preferences key bannertime, which is stored outside
        // this code.
        int bannertime = SPUtils.getInstance().getInt("bannertime");
        banner.setDelayTime(bannertime);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position indexes bannerDataRes.getMsg(), which holds only the entries
                // with an image URL, in the image order of listPath.
                String alinkurl = bannerDataRes.getMsg().get(position).getAlinkurl();
                // Clicks without a network connection are ignored.
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    BannerIntent.bannerIntent(getActivity(), alinkurl);
                }
            }
        }).start();
    }


}
