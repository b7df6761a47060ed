/*
 * Shows a hotel's photos and its HTML description under two tabs. initView sets up the tabs, reads
 * the hotel id and coordinates from the launching intent, and configures the web view. initData
 * needs those values to build a JSON request. It posts the request on an IO thread and handles the
 * reply on the main thread. A reply whose status is "1" fills the nine-grid with the photo URLs
 * and loads the description HTML into the web view. The tab listener only toggles which of the two
 * containers is visible.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.bean.HotelImageMessageBean;
import com.example.administrator.myonetext.utils.TablayoutUtil;
import com.google.gson.Gson;
import com.solribex.library.tbs.TbsBridgeWebView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.tencent.smtt.sdk.WebSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelImageMessageActivity extends BaseActivity {
    @BindView(R.id.ivbc)
    ImageView ivbc;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.ngv)
    NineGridView ngv;
    @BindView(R.id.tbs)
    TbsBridgeWebView tbs;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Filled from the "jdpt" and "wdpt" extras, defaulting to 0 when absent, and sent back
     * unchanged in the request.
     */
    double jd, wd;
    /**
     * Filled from the "i_bid" extra; it stays null if the intent does not carry that extra.
     */
    String id;


    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hima_layout;
    }

    @Override
    protected void initView() {
        ivbc.setOnClickListener(view -> finish());
        tablayout.addTab(tablayout.newTab().setText("图片"));
        tablayout.addTab(tablayout.newTab().setText("信息"));
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setTabTextColors(ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.yellow2));
        tablayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.yellow2));
        // The indicator height is in pixels, so its on-screen thickness changes with screen
        // density.
        tablayout.setSelectedTabIndicatorHeight(10);
        TablayoutUtil.setTabWidth(tablayout, 50);
        // The first addTab already selected tab 0 before this listener existed. So no callback
        // fires for the starting tab, and the first visibility comes from the layout.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Position 0 shows the photo grid, and any other position shows the scroll view
                // with the web content. Exactly one of the two is visible after each selection.
                if (tablayout.getSelectedTabPosition() == 0) {
                    ngv.setVisibility(View.VISIBLE);
                    scrollview.setVisibility(View.GONE);
                } else {
                    ngv.setVisibility(View.GONE);
                    scrollview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // initData sends these fields in the request, so they must be assigned before it runs.
        Intent intent = getIntent();
        jd = intent.getDoubleExtra("jdpt", 0);
        wd = intent.getDoubleExtra("wdpt", 0);



        id=intent.getStringExtra("i_bid");

        WebSettings webSetting = tbs.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setBlockNetworkImage(false);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setLoadWithOverviewMode(true);
        // Cached pages are used even when expired, and the network is tried only when there is no
        // cached copy.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


    }

    @Override
    protected void initData() {

        // org.json's put rejects NaN or infinite doubles with a JSONException; the catch then
        // sends the object with only the keys added so far.
        JSONObject object = new JSONObject();
        try {
            object.put("flag", "gethotelinfo");
            object.put("appkey", "YOUR_APP_KEY");
            object.put("jdpt", jd);
            object.put("wdpt", wd);
            object.put("i_bid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // bindToLifecycle ties the subscription to the activity's lifecycle. The request runs on
        // an IO thread, and observeOn moves the result to the main thread so the views can be
        // updated there.
        RetrofitManager.createRetrofitApi()
                .getHotelSet(requestBody)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        if (body != null) {
                            try {

                                // A response body can be read only once, so the same string is
                                // used for both the status check and the Gson parse.
                                String respon = body.string();

                                String status = new JSONObject(respon).getString("status");

                                // Only status "1" changes the screen; any other status, or a body
                                // with no status key, leaves the views as they were. The
                                // missing-key case throws and reaches the catch below.
                                if ("1".equals(status)) {

                                    HotelImageMessageBean imageMessageBean = new Gson().fromJson(respon, HotelImageMessageBean.class);

                                    List<String> imgs = imageMessageBean.getHotelInfo().getHotelDetailPics();

                                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                                    // Each URL serves as both the thumbnail and the full-size
                                    // image. An empty list gives the grid an empty adapter.
                                    for (int i = 0; i < imgs.size(); i++) {
                                        ImageInfo info1 = new ImageInfo();
                                        info1.setThumbnailUrl(imgs.get(i));
                                        info1.setBigImageUrl(imgs.get(i));
                                        imageInfo.add(info1);
                                    }
                                    ngv.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
                                    // A single image is a third of the screen width after 26dp is
                                    // taken off; for example, a 1080 px screen at density 3 gives
                                    // (1080 - 78) / 3 = 334 px.
                                    ngv.setSingleImageSize((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(26)) / 3);

                                    // The description is loaded as an HTML string with no base
                                    // URL, so it comes from the reply rather than from a page
                                    // address.
                                    tbs.loadDataWithBaseURL(null,imageMessageBean.getHotelInfo().getHotelDetailInfo(),"text/html","utf-8",null);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(HotelImageMessageActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }


                });
    }
}
