/*
 * initView gives two of the bound layouts click handlers that each start an activity. initData
 * sends one banner request and, when the reply arrives, turns it into a list of image paths and
 * starts the Banner. The request runs on an io scheduler, and its result is observed on the main
 * thread so the views may be touched. bindToLifecycle ties the stream to this fragment, so a reply
 * arriving after the fragment's lifecycle ends is not delivered.
 */
package com.example.administrator.myonetext.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.BannerDataRes;
import com.example.administrator.myonetext.costomui.timecountdown.TimeCountDownView;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.BannerIntent;
import com.example.administrator.myonetext.home.activity.ProductListActivity;
import com.example.administrator.myonetext.home.activity.RedPackageBuyActivity;
import com.example.administrator.myonetext.utils.MyLoader;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * The old home page (NewHomeFragment replaced it): the home banner and the flash-sale and
 * red-packet entries.
 */
public class HomeFragment extends MyBaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tcdv)
    TimeCountDownView tcdv;
    @BindView(R.id.ll_ms)
    LinearLayout ll_ms;
    @BindView(R.id.tea_market)
    LinearLayout tea_market;
    @BindView(R.id.eatfood)
    LinearLayout eatfood;
    @BindView(R.id.buybuybuy)
    LinearLayout buybuybuy;
    @BindView(R.id.whole)
    LinearLayout whole;
    @BindView(R.id.hui_red)
    LinearLayout hui_red;

    @Override
    protected int setView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // Each lambda builds a new Intent from getActivity(), so every click starts a fresh
        // instance of the target activity.
        ll_ms.setOnClickListener(v -> startActivity(new Intent(getActivity(), ProductListActivity.class)));
        hui_red.setOnClickListener(v -> startActivity(new Intent(getActivity(), RedPackageBuyActivity.class)));
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        // The flag parameter is the only value sent with the oneBanner request.
        map.put("flag", "onelunbo");
        RetrofitManager.createRetrofitApi().oneBanner(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException {
                        // The body is read as a string once and parsed with Gson. body.string()
                        // may throw IOException, which onSuccess declares rather than catches.
                        BannerDataRes res = new Gson().fromJson(body.string(), BannerDataRes.class);
                        // A null result or a missing msg list returns early, leaving the banner
                        // unconfigured and not started.
                        if (res == null || res.getMsg() == null) {
                            return;
                        }
                        // paths keeps the reply's order, so banner position n is index n of
                        // res.getMsg(). For example, tapping the third image (position 2) opens
                        // msg[2]'s alinkurl.
                        List<String> paths = new ArrayList<>();
                        for (BannerDataRes.MsgBean item : res.getMsg()) {
                            paths.add(item.getApicurl());
                        }
                        // The loader, images and click listener are all set before start(), which
                        // then shows the images with that configuration.
                        banner.setImageLoader(new MyLoader());
                        banner.setImages(paths);
                        banner.setOnBannerListener(position ->
                                BannerIntent.bannerIntent(getActivity(), res.getMsg().get(position).getAlinkurl()));
                        banner.start();
                    }
                });
    }
}
