/*
 * Shows a screen with a banner of images above a paged product list, under a header whose
 * background fades to white as the page scrolls. initView sets up the list adapter, the scroll
 * listener and pull-to-refresh; initData then loads the banner images and the first product page.
 * The field page is shared by the refresh and load-more handlers and by showdtPro. Every
 * successful product response is appended to prolist, the list the adapter displays. Tapping a
 * product opens ProductActivity with its pid, while the search and back icons open SeachActivity
 * or close the screen.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.BannerDataRes;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.adapter.ShowdtproAdapter;
import com.example.administrator.myonetext.home.bean.ShowdtproBean;
import com.example.administrator.myonetext.myview.BackScrollView;
import com.example.administrator.myonetext.utils.MyLoader;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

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

public class ExtensionActivity extends BaseActivity implements BackScrollView.OnScrollListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_bc)
    ImageView ivBc;
    @BindView(R.id.iv_et)
    ImageView ivEt;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.sv)
    BackScrollView sv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sr)
    SmartRefreshLayout sr;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_extension;
    }

    /**
     * The activity owns this list and hands it by reference to the adapter. Items are added or
     * cleared here and the adapter is then notified, and item clicks index into it by adapter
     * position.
     */
    List<ShowdtproBean.MsgBean> prolist = new ArrayList<>();
    private ShowdtproAdapter showdtproAdapter;
    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {

        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, the list moves with the enclosing BackScrollView instead of
        // scrolling on its own, so the outer view's offset alone drives onScroll.
        rv.setNestedScrollingEnabled(false);

        showdtproAdapter = new ShowdtproAdapter(R.layout.item_dtproduct, prolist, context);
        showdtproAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ExtensionActivity.this, ProductActivity.class);
                // The position is looked up in prolist, which is the same list the adapter
                // displays, so it points at the tapped product.
                intent.putExtra("pid", prolist.get(position).getPid());
                startActivity(intent);
            }
        });
        rv.setAdapter(showdtproAdapter);
        sv.setOnScrollListener(this);
        initSmartRefresh();
    }

    private void initSmartRefresh() {
        setMaterialHeader(sr);
        sr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old items are cleared and page is reset to 1 before the request, so the
                // reloaded first page replaces the results instead of being appended after them.
                prolist.clear();
                showdtproAdapter.notifyDataSetChanged();
                page=1;
                showdtPro(page);
                // The refresh is finished as soon as the request has been started, so the spinner
                // closes without waiting for the response.
                refreshLayout.finishRefresh();
            }
        });

        sr.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is increased before the request, e.g. after the first page it becomes 2,
                // and showdtPro appends that page's items to prolist.
                page++;
                showdtPro(page);
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        // The banner request uses fixed flag and type values, and the banner is built only when
        // the response Status is "1".
        map.put("flag", "fjhuodong");
        map.put("type", "291");
        RetrofitManager.createRetrofitApi().oneBanner(map).compose(ExtensionActivity.this.<ResponseBody>bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String jsonData = responseBody.string();
                    JSONObject jsonObject = new JSONObject(jsonData);
                    String Status = jsonObject.getString("Status");
                    if ("1".equals(Status)) {
                        BannerDataRes bannerData = new Gson().fromJson(jsonData, BannerDataRes.class);
                        List<BannerDataRes.MsgBean> msg = bannerData.getMsg();
                        List list = new ArrayList();
                        for (int i = 0; i < msg.size(); i++) {
                            // Entries without an apicurl are skipped, so the banner can hold fewer
                            // images than msg has entries.
                            if (msg.get(i).getApicurl() != null && msg.size() > 0) {
                                list.add(msg.get(i).getApicurl());
                            }
                        }
                        initMyBanner(banner, list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // The first product page is requested alongside the banner request, using page, which
        // starts at 1.
        showdtPro(page);
    }

    /**
     * This is the current product page number: 1 at start, set back to 1 by refresh and increased
     * by load-more.
     */
    private int page = 1;

    private void initMyBanner(Banner banner, List list) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The banner height is set to half the screen width, e.g. 1080 px wide gives 540 px tall.
        // The cast requires the banner's layout params to be LinearLayout.LayoutParams.
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.height = width / 2;
        banner.setLayoutParams(params);
        banner.setBannerStyle(1);
        banner.setImageLoader(new MyLoader());
        banner.setImages(list);
        banner.setBannerAnimation(Transformer.Default);
        // The auto-play delay is the value stored under the key bannertime in shared preferences.
        int bannertime = SPUtils.getInstance().getInt("bannertime");
        banner.setDelayTime(bannertime);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6).start();
    }


    /**
     * Requests one page of 10 products with an empty keyword and appends the results to prolist;
     * the parameter page hides the field of the same name.
     */
    private void showdtPro(int page) {
        Map map=new HashMap<>();
        map.put("flag","showdtpro");
        map.put("page", page);
        map.put("pageSize","10");
        map.put("keyword","");
        RetrofitManager.createRetrofitApi().productList(map).compose(ExtensionActivity.this.<ResponseBody>bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String jsonData = responseBody.string();
                    JSONObject jsonObject = new JSONObject(jsonData);
                    Gson gson = new Gson();
                    String Status = jsonObject.getString("Status");
                    if ("1".equals(Status)) {
                        // On success the empty-state image is hidden before the new items are
                        // appended.
                        ivEt.setVisibility(View.GONE);
                        ShowdtproBean productDataRes = gson.fromJson(jsonData, ShowdtproBean.class);
                        List<ShowdtproBean.MsgBean> prolist1 = productDataRes.getMsg();
                        prolist.addAll(prolist1);
                        showdtproAdapter.notifyDataSetChanged();
                    }
                    // This check runs whatever the status was. If the first response does not have
                    // Status "1", the list stays empty and ivEt is shown; a failed later page
                    // leaves the existing items on screen.
                    if(prolist.size() == 0){
                        ivEt.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    @OnClick({R.id.iv_search, R.id.iv_bc})
    public void onViewClicked(View view) {
        // Both icons share this handler, which tells them apart by view id; the search screen is
        // told where it was opened from through the extra from.
        switch (view.getId()) {
            case R.id.iv_search:
                Intent intent = new Intent(this, SeachActivity.class);
                intent.putExtra("from", "xxdt");
                startActivity(intent);
                break;
            case R.id.iv_bc:
                finish();
                break;
        }
    }

    @Override
    public void onScroll(int l) {
        // The scroll offset is used directly as the alpha of a white background: 0 is fully
        // transparent and 128 is about half opaque. At 255 or more the else branch keeps the alpha
        // at its 255 maximum.
        if (l < 255) {
            int color = Color.argb(l, 255, 255, 255);
            llTop.setBackgroundColor(color);
        } else {
            int color = Color.argb(255, 255, 255, 255);
            llTop.setBackgroundColor(color);
        }
    }
}
