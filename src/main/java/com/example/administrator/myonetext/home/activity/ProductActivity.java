/*
 * Shows one product, identified by the "pid" launch extra, as two pages in a ViewPager: a product
 * fragment and a details fragment. initView registers on the EventBus, reads the extras and
 * requests the product data. A response with state 1 stores an SKUBean and creates the two pages
 * once. Every tab change, by swipe or by tapping a label, posts a BackBean carrying the last
 * scroll offset. llJb receives these events on the main thread and sets the header's colours and
 * visibility. The share icon builds its payloads from the stored SKUBean, so it does nothing until
 * data has loaded.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.veltelio.mlink.annotation.MLinkRouter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.bean.BackBean;
import com.example.administrator.myonetext.home.bean.SKUBean;
import com.example.administrator.myonetext.home.fragment.DetailsFragment;
import com.example.administrator.myonetext.home.fragment.ProductFragment;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@MLinkRouter(keys = {"productdetails"})
public class ProductActivity extends BaseActivity {

    @BindView(R.id.iv_bc)
    ImageView ivBack;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.tv_sp)
    TextView tvSp;
    @BindView(R.id.tv_xq)
    TextView tvXq;
    @BindView(R.id.tv_line)
    TextView tv_line;

    @BindView(R.id.ll_jb)
    LinearLayout llJb;

    // Filled only by the success handler, where a size check stops a second response from adding
    // the pages again. The pager adapter reads this list directly.
    private List<Fragment> fragmentList = new ArrayList<>();
    private String pid;
    private String type;

    // Stays null until a response with state 1 arrives. The share branch checks it, so sharing
    // does nothing before that.
    private SKUBean productDetailsDataRes;
    private String[] picurl;
    private String pkfphone;
    private String ppaoz;
    private String pweight;
    private String dlno;
    // The last scroll offset received on page 0. Tab changes post it again so the header can be
    // restyled for the new page.
    private int scroll = 0;

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    protected void initView() {
        // Registration must come before any tab event is posted, or llJb would miss it; onDestroy
        // removes it.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        pid = intent.getStringExtra("pid");
        dlno = intent.getStringExtra("dlno");
        type = intent.getStringExtra("type");
        // A missing or empty dlno leaves any value already stored under "tealgdailiname"
        // unchanged.
        if (!TextUtils.isEmpty(dlno)) {
            SPUtils.getInstance().put("tealgdailiname", dlno);
        }
        // Without a pid no request is made, so the pager never gets an adapter and the share icon
        // stays inert.
        if (!TextUtils.isEmpty(intent.getStringExtra("pid"))) {
            initproductData(pid);
        }

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter holds exactly two fragments, so only positions 0 and 1 occur. Each
                // branch highlights its tab and posts the current offset so llJb redraws the
                // header for that page.
                if (position == 0) {
                    tvSp.setTextColor(getResources().getColor(R.color.black));
                    tvXq.setTextColor(getResources().getColor(R.color.gray));
                    EventBus.getDefault().post(new BackBean(scroll));
                } else if (position == 1) {
                    tvSp.setTextColor(getResources().getColor(R.color.gray));
                    tvXq.setTextColor(getResources().getColor(R.color.black));
                    EventBus.getDefault().post(new BackBean(scroll));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }

        });
    }

    @Override
    protected void initData() {

        // Tapping a label moves the pager directly and applies the same tab colours and header
        // event as a swipe.
        tvSp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp.setCurrentItem(0);
                tvSp.setTextColor(getResources().getColor(R.color.black));
                tvXq.setTextColor(getResources().getColor(R.color.gray));
                EventBus.getDefault().post(new BackBean(scroll));
            }
        });
        tvXq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp.setCurrentItem(1);
                tvSp.setTextColor(getResources().getColor(R.color.gray));
                tvXq.setTextColor(getResources().getColor(R.color.black));
                EventBus.getDefault().post(new BackBean(scroll));
            }
        });
    }

    // Runs on the main thread because it changes views. The result depends only on the current
    // page and the event's y value, so the header can be restyled from any stored offset.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void llJb(BackBean bean) {
        // On page 0 the header fades as the content scrolls. At y = 0 it is opaque white with
        // black and gray tab text. For 0 < y < 255 the alpha is 255 − y, so y = 55 gives alpha 200
        // for the background and both tab labels. At y ≥ 255 everything is transparent, the tabs
        // are hidden and the alternate back and share icons are shown.
        if (vp.getCurrentItem() == 0) {
            scroll = bean.getY();
            if (scroll < 255) {
                tvSp.setVisibility(View.VISIBLE);
                tvXq.setVisibility(View.VISIBLE);
                tv_line.setVisibility(View.VISIBLE);
            } else {
                tvSp.setVisibility(View.GONE);
                tvXq.setVisibility(View.GONE);
                tv_line.setVisibility(View.GONE);
            }
            if (scroll < 255) {
                tvSp.setVisibility(View.VISIBLE);
                tvXq.setVisibility(View.VISIBLE);
                tv_line.setVisibility(View.VISIBLE);
                if (scroll == 0) {
                    int color1 = Color.argb(255, 255, 255, 255);
                    llJb.setBackgroundColor(color1);
                    tvSp.setTextColor(getResources().getColor(R.color.black));
                    tvXq.setTextColor(getResources().getColor(R.color.gray));
                    ivBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_xs_fh));
                    ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.icon_xs_fx));
                } else {
                    // In this branch scroll temporarily holds an alpha value, not an offset.
                    scroll = 255 - scroll;
                    int color = Color.argb(scroll, 255, 255, 255);
                    llJb.setBackgroundColor(color);
                    tvSp.setTextColor(color);
                    tvXq.setTextColor(color);
                    ivBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_xs_fh));
                    ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.icon_xs_fx));
                }

            } else {
                int color = Color.argb(0, 0, 0, 0);
                llJb.setBackgroundColor(color);
                tvSp.setTextColor(color);
                tvSp.setVisibility(View.GONE);
                tvXq.setVisibility(View.GONE);
                tv_line.setVisibility(View.GONE);
                tvXq.setTextColor(color);

                ivBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_yc_fh));
                ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.icon_yc_fx));
            }
            // Resets scroll to the raw offset, so the next tab change posts the position and not
            // the derived alpha.
            scroll = bean.getY();
        } else {
            // On the details page the header is always opaque with the details tab highlighted.
            // scroll is left unchanged, so returning to page 0 restores the earlier fade.
            tvSp.setVisibility(View.VISIBLE);
            tvXq.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.VISIBLE);

            int color = Color.argb(255, 255, 255, 255);
            llJb.setBackgroundColor(color);
            tvSp.setTextColor(getResources().getColor(R.color.gray));
            tvXq.setTextColor(getResources().getColor(R.color.black));
            ivBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_xs_fh));
            ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.icon_xs_fx));
        }

    }

    @OnClick({R.id.iv_bc, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bc:
                // The back icon closes the page.
                finish();
                break;
            case R.id.iv_search:
                // product data not loaded yet, nothing to share
                if (productDetailsDataRes == null) {
                    break;
                }
                // All three payloads share one link and thumbnail and differ only in text. web1
                // goes to WeChat chats, web2 (title only) to WeChat Moments, and web3 to QQ and
                // Qzone.
                final UMWeb web1 = new UMWeb(productDetailsDataRes.getFxUrl());
                web1.setTitle(productDetailsDataRes.getPname());
                web1.setDescription("这个宝贝不错，分享给你");
                // picurl is a ';'-separated list; only its first entry becomes the thumbnail.
                String[] picurls = productDetailsDataRes.getPicurl().split(";");
                if (picurls.length > 0) {
                    UMImage image = new UMImage(this.context, picurls[0]);//网络图片
                    web1.setThumb(image); //缩略图
                }

                final UMWeb web2 = new UMWeb(productDetailsDataRes.getFxUrl());
                web2.setTitle("这个宝贝不错：" + productDetailsDataRes.getPname());
                if (picurls.length > 0) {
                    UMImage image = new UMImage(this.context, picurls[0]);//网络图片
                    web2.setThumb(image);//缩略图
                }
                final UMWeb web3 = new UMWeb(productDetailsDataRes.getFxUrl());
                web3.setTitle("示例商城");
                web3.setDescription(productDetailsDataRes.getPname());
                if (picurls.length > 0) {
                    UMImage image = new UMImage(this.context, picurls[0]);//网络图片
                    web3.setThumb(image);//缩略图
                }
                // The board lists four platforms plus one custom copy-link button. A tap on the
                // custom button reaches the callback with a null SHARE_MEDIA.
                new ShareAction(this).
                        setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).
                        addButton("复制链接", null, "lianjie", null).
                        setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                // The custom button is recognised by its label, so this string
                                // must match the one given to addButton.
                                if (share_media == null) {
                                    if (snsPlatform.mShowWord.equals("复制链接")) {
                                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb.setText(productDetailsDataRes.getFxUrl());
                                        Toast.makeText(ProductActivity.this, "已成功复制到粘贴板", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                                    new ShareAction(ProductActivity.this).setPlatform(share_media).withMedia(web1).share();
                                } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                    new ShareAction(ProductActivity.this).setPlatform(share_media).withMedia(web2).share();
                                } else {
                                    new ShareAction(ProductActivity.this).setPlatform(share_media).withMedia(web3).share();
                                }
                            }
                        }).
                        open();
                break;
        }
    }

    // 网络请求商品信息
    private void initproductData(final String pid) {
        // Guests are sent with uid "0". The request runs on an io thread and delivers its result
        // on the main thread. It is tied to the activity's lifecycle so that it stops when the
        // page does.
        Map<String, String> map = new HashMap<>();
        map.put("flag", "getpromsgnew");
        // 传入商品id
        map.put("proid", pid);
        map.put("appkey", "YOUR_APP_KEY");

        if (hasUserInfo()) {
            map.put("uid", getUserInfo().getUid());
        } else {
            map.put("uid", "0");
        }
        RetrofitManager.createRetrofitApi().productList(map).
                compose(bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            // The body is read once into a string. That string serves both the
                            // state check through JSONObject and the Gson mapping into SKUBean.
                            String stringRespone = responseBody.string();
                            JSONObject respone = new JSONObject(stringRespone);
                            // State 1 loads the page. State 0 closes this page and opens
                            // ScrollingActivity instead. Any other state, or a parse failure,
                            // leaves the page empty, and the exception is only printed.
                            if (respone.getInt("state") == 1) {
                                productDetailsDataRes = gson.fromJson(stringRespone, SKUBean.class);
                                String picUrl = productDetailsDataRes.getPicurl();
                                picurl = picUrl.split(";");
                                pkfphone = productDetailsDataRes.getPkfphone();
                                ppaoz = productDetailsDataRes.getPpaoz();
                                pweight = productDetailsDataRes.getPweight();

                                // 判断列表里面是否有数据，若无则添加，防止不停的添加
                                if (fragmentList.size() == 0) {
                                    // The product page receives the pid and the launch type. The
                                    // details page receives values from this first successful
                                    // response, which later responses do not replace.
                                    fragmentList.add(ProductFragment.newInstance(ProductActivity.this.pid, type));
                                    fragmentList.add(DetailsFragment.newInstance(ProductActivity.this.pid, pkfphone, ppaoz, pweight));
                                    // The adapter hands back the stored instances instead of
                                    // creating fragments on each call.
                                    vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                                        @Override
                                        public int getCount() {
                                            return fragmentList.size();
                                        }

                                        @Override
                                        public Fragment getItem(int position) {
                                            return fragmentList.get(position);
                                        }
                                    });
                                }

                            } else if (respone.getInt("state") == 0) {
                                finish();
                                ActivityUtils.startActivity(ScrollingActivity.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView; after this llJb receives no more events.
        EventBus.getDefault().unregister(this);
    }
}
