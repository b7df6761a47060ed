/*
 * Shows one business's products as a two-column paged grid under an image banner, for the business
 * id passed in through newInstance. initView splits the banner argument into image paths and
 * starts two requests: one for the business details and one for the first product page. It then
 * wires up the grid adapter, the banner and pull-to-refresh. Both requests post back on the main
 * thread. Product pages append to productDataBeanArrayList, which feeds the grid, while the
 * business details only back banner clicks. initData then fixes the banner height to a third of
 * its width once layout has run.
 */
package com.example.administrator.myonetext.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.BannerIntent;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.home.adapter.StoreHomePageAdapter;
import com.example.administrator.myonetext.home.bean.SearchStoreDataBean;
import com.example.administrator.myonetext.mine.bean.ProductDataBean;
import com.example.administrator.myonetext.utils.NetworkUtil;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：企业商品
 */
public class EnterpriseCommodityFragment extends MyBaseFragment {
    /**
     * Business id read from the arguments in initView and sent with both requests.
     */
    private int bid;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv)
    RecyclerView rv;

    private StoreHomePageAdapter productAdapter;

    private Banner banner;

    private SearchStoreDataBean storedetailsDataRes;

    /**
     * 1-based page number for the product request; refresh sets it back to 1 and each load-more
     * adds 1.
     */
    private int page = 1;
    /**
     * Products of every page loaded so far, in order. Grid positions index into it, so it is only
     * changed alongside a notifyDataSetChanged call.
     */
    private ArrayList<ProductDataBean.MsgBean> productDataBeanArrayList = new ArrayList<>();

    /**
     * Banner image paths, one per ;-separated piece of the banner argument.
     */
    private List<String> banner_path = new ArrayList<>();

    /**
     * Packs bid and the ;-separated banner string into the arguments bundle that initView reads
     * back.
     */
    public static EnterpriseCommodityFragment newInstance(int bid, String banner) {
        Bundle args = new Bundle();
        args.putInt("bid", bid);
        args.putString("banner", banner);
        EnterpriseCommodityFragment fragment = new EnterpriseCommodityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        bid = arguments.getInt("bid");
        String bannerString = arguments.getString("banner");

        // The banner argument must not be null. For "a.jpg;b.jpg" split gives two paths;
        // String.split drops trailing empty pieces, so "a.jpg;" gives only one.
        String[] split = bannerString.split(";");
        for (int i = 0; i < split.length; i++) {
            banner_path.add(split[i]);
        }

        // Both requests are only started here. Their results arrive later on the main thread,
        // after the adapter below has been created and set.
        initStoredetailsData(bid);

        initProdectData();


        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv.setNestedScrollingEnabled(false);
        productAdapter = new StoreHomePageAdapter(R.layout.home_rv_item_product, getActivity(), productDataBeanArrayList);

        banner = (Banner) view.findViewById(R.id.storeBanner);

        // Must follow filling banner_path above, since initMyBnner hands that list to the banner
        // as its images.
        initMyBnner(banner);

        rv.setAdapter(productAdapter);

        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click goes on only when RegulsrUtils.isFastClick() returns true; otherwise
                // it is dropped.
                if (!RegulsrUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ProductActivity.class);
                // The position indexes productDataBeanArrayList directly, and the pid is sent as a
                // string.
                intent.putExtra("pid", productDataBeanArrayList.get(position).getPid() + "");
                startActivity(intent);
            }
        });


        setMaterialHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over: page goes back to 1, the grid is emptied at once, then page
                // 1 is requested again. finishRefresh(2000) ends the refresh animation after two
                // seconds, though the response handler may end it sooner.
                page = 1;
                productDataBeanArrayList.clear();
                productAdapter.notifyDataSetChanged();
                initProdectData();
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page; the response handler appends its items after the ones
                // already shown.
                page++;
                initProdectData();
                refreshlayout.finishLoadmore(2000);
            }
        });


    }

    @Override
    protected void initData() {
        /*
        设置banner 比例
         */
        ViewTreeObserver vto = banner.getViewTreeObserver();
        // Waits for the first layout pass, when the banner has a measured width. For a width of
        // 1080 px the height becomes 360. The listener then removes itself so the height is set
        // once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
                linearParams.height = banner.getWidth() / 3;
                banner.setLayoutParams(linearParams);

                ViewTreeObserver obs = banner.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Requests page `page` of this business's products, six per page, with type "1", and appends
     * the result to productDataBeanArrayList.
     */
    private void initProdectData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "getprobybid");
        map.put("bid", bid + "");
        map.put("page", page + "");
        map.put("pagesize", "6");
        map.put("category", "0");
        map.put("txtss", "0");
        map.put("appkey", "YOUR_APP_KEY");
        map.put("type", "1");

        // bindToLifecycle ties the request to the fragment's lifecycle; the work runs on an IO
        // thread and the result is handled on the main thread.
        RetrofitManager.createRetrofitApi().productList(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody value) throws IOException {
                        String Status = "";
                        Gson gson = new Gson();
                        String string = "";
                        try {
                            string = value.string();
                            JSONObject json = new JSONObject(string);
                            // If reading or parsing fails, Status stays empty and the check below
                            // adds nothing.
                            Status = json.getString("Status");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only a Status of "1" is parsed into ProductDataBean. Its items are added
                        // after the ones already there, so pages build up in order.
                        if ("1".equals(Status)) {
                            ProductDataBean productDataBean = gson.fromJson(string, ProductDataBean.class);
                            productDataBeanArrayList.addAll(productDataBean.getMsg());
                        }
                        // Runs whatever the status, so the grid redraws and both the refresh and
                        // load-more indicators stop even on a failed or empty page.
                        productAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                });
    }

    /**
     * Banner image loader that hands each path to CommonUtils.imageUrl; paths must be Strings, as
     * banner_path holds.
     */
    public static class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // When called off the main thread nothing is loaded and the ImageView is left as it
            // is.
            if (Util.isOnMainThread()) {
                String url = (String) path;
                CommonUtils.imageUrl(context, url, imageView);
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.enterprisecommodityfragment;
    }

    /**
     * Sets up the banner on banner_path with auto play and a delay read from the "bannertime"
     * preference, then starts it.
     */
    private void initMyBnner(final Banner banner) {
        //设置banner样式（不显示指示器）
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImages(banner_path);
        banner.setImageLoader(new EnterpriseCommodityFragment.MyLoader());
        //设置banner动画效果Transformer.Default
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播，默认为true
        banner.setDelayTime(SPUtils.getInstance().getInt("bannertime"));
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(-1);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (!RegulsrUtils.isFastClick()) {
                    return;
                }
                // Clicks do nothing until initStoredetailsData has stored the details with at
                // least one banner entry. The banner position indexes getBlbpic_new, so that list
                // is expected to line up with banner_path.
                if (storedetailsDataRes == null || storedetailsDataRes.getBlbpic_new().size() == 0) {
                    return;
                }
                // Without a network connection the click is ignored.
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    String ps_id = storedetailsDataRes.getBlbpic_new().get(position).getPs_id();
                    final String ps_link = storedetailsDataRes.getBlbpic_new().get(position).getPs_link();
                    // A ps_id of "0" or empty means the ternary's test is false, so ps_link goes
                    // to BannerIntent. Any other ps_id opens that product in ProductActivity.
                    if ("0".equals(ps_id) || TextUtils.isEmpty(ps_id)) {
                        BannerIntent.bannerIntent(getActivity(), (!"0".equals(ps_id) && !TextUtils.isEmpty(ps_id)) ? ps_id : ps_link);

                    } else {
                        Intent intent = new Intent(getActivity(), ProductActivity.class);
                        intent.putExtra("pid", ps_id);
                        startActivity(intent);
                    }
                }
            }
        }).start();
    }

    /**
     * Fetches the business details, sending the uid from getUserInfo() under "pid", and keeps them
     * in storedetailsDataRes for banner clicks.
     */
    private void initStoredetailsData(int bid) {
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "showshopmsg");
        map.put("bid", bid);
        map.put("appkey", "YOUR_APP_KEY");
        map.put("pid", getUserInfo().getUid());
        RetrofitManager.createRetrofitApi().businessData(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        if (responseBody != null) {
                            Gson gson = new Gson();

                            String string = responseBody.string();
                            Log.e("string", "store--店铺信息onResponse:--------------------------> " + string);
                            try {
                                JSONObject json = new JSONObject(string);
                                String state = json.getString("state");
                                // This response marks success with "state" = "1", unlike the
                                // product list's "Status". On any other value or a JSON error,
                                // storedetailsDataRes keeps its old value.
                                if ("1".equals(state)) {
                                    storedetailsDataRes = gson.fromJson(string, SearchStoreDataBean.class);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

}
