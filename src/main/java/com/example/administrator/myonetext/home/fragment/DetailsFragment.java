/*
 * Shows one product's details. It first fills the weight, packaging and merchant-phone lines from
 * the fragment arguments, then asks the server for the rest: picture, name, address, sales count
 * and two HTML bodies. The first successful reply creates the two tab pages and attaches them to
 * the ViewPager. Later replies pass the new HTML on through EventBus instead. A DetailsBean event
 * switches the screen to another product and repeats the request; registering in initView and
 * unregistering in onDestroy bound the time such events are received.
 */
package com.example.administrator.myonetext.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.ProductLookdetailsDataRes;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.bean.DetailsBean;
import com.example.administrator.myonetext.home.bean.HtmlBean;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 产品查看详情
 */

public class DetailsFragment extends MyBaseFragment {

    /**
     * Tab titles, index-aligned with fragmentList; the pager adapter reads both by the same
     * position.
     */
    private List<String> list;
    private String pid;
    /**
     * Empty until the first successful reply adds the introduction and parameter pages; its size
     * tells later replies whether pages still need creating.
     */
    private List<Fragment> fragmentList;
    /**
     * Most recent parsed server reply; it is replaced on every successful request.
     */
    private ProductLookdetailsDataRes productLookdetailsDataRes;
    private String ppazo;
    private String pweight;
    private String kf;
    @BindView(R.id.picture)
    ImageView picture;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.score)
    LinearLayout score;
    @BindView(R.id.adress)
    TextView adress;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.tv_pweight)
    TextView tvPweight;
    @BindView(R.id.tv_ppaoz)
    TextView tvPpaoz;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected int setView() {
        return R.layout.fragment_product_lookdetails;
    }

    @Override
    protected void initView(View view) {
        // Assumes the fragment was built by newInstance; without arguments this is null and the
        // getString calls below throw.
        Bundle arguments = getArguments();
        // Registered before the request starts, so a DetailsBean posted while it is in flight
        // still reaches getProductid.
        EventBus.getDefault().register(this);
        pid = arguments.getString("pid");
        kf = arguments.getString("kf");
        ppazo = arguments.getString("ppazo");
        pweight = arguments.getString("pweight");
        tvPweight.setText("重量 " + pweight);
        tvPpaoz.setText("包装 " + ppazo);
        phone.setText("商家电话：" + kf);
        // The reply is delivered on the main thread after initView returns, so list and
        // fragmentList, created just below, exist before onSuccess reads them.
        initproductData(pid);
        list = new ArrayList<>();
        list.add("详情介绍");
        list.add("规格参数");
        fragmentList = new ArrayList<>();
        tl.setTabMode(TabLayout.MODE_FIXED);
        tl.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), R.color.black));
        tl.setTabTextColors(ContextCompat.getColor(getActivity(), R.color.mr), ContextCompat.getColor(getActivity(), R.color.black));
        // The pager has no adapter yet; the tabs take their titles from the adapter that
        // initContent sets later.
        tl.setupWithViewPager(vp);
    }

    @Override
    protected void initData() {
    }

    /**
     * getCount comes from list (two titles), so this must only run once fragmentList holds at
     * least two pages; it is called just after both are added.
     */
    private void initContent() {
        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public CharSequence getPageTitle(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        });
    }

    /**
     * Runs on the main thread because it writes to views, then reloads content for the event's
     * product id; the pid field keeps the value from the arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProductid(DetailsBean detailsBean) {
        phone.setText("商家电话：" + detailsBean.getPkPhone());
        tvPweight.setText("重量 " + detailsBean.getPweight());
        tvPpaoz.setText("包装 " + detailsBean.getPpaoz());
        initproductData(detailsBean.getPid());
    }

    /**
     * The keys must match those read in initView; note that pkPhone is stored under "kf".
     */
    public static DetailsFragment newInstance(String pid, String pkPhone, String ppazo, String pweight) {
        Bundle bundle = new Bundle();
        bundle.putString("pid", pid);
        bundle.putString("kf", pkPhone);
        bundle.putString("ppazo", ppazo);
        bundle.putString("pweight", pweight);
        DetailsFragment detailsFragment = new DetailsFragment();
        detailsFragment.setArguments(bundle);
        return detailsFragment;
    }

    /**
     * bindToLifecycle ends the subscription with the fragment's lifecycle, the request runs on an
     * IO thread, and results are handled on the main thread where views may be touched.
     */
    private void initproductData(String pid) {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "getproxqmsg");
        map.put("proid", pid);
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi()
                .secondKll(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        if (responseBody != null) {
                            // Stays 0 if reading or parsing fails, so the UI is left unchanged;
                            // for example a non-JSON body throws inside the try and nothing below
                            // runs.
                            int state=0;
                            Gson gson = new Gson();
                            String postdata = "";
                            try {
                                postdata = responseBody.string();
                                JSONObject obj = new JSONObject(postdata);
                                state = obj.getInt("state");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (state == 1) {
                                productLookdetailsDataRes = gson.fromJson(postdata, ProductLookdetailsDataRes.class);
                                CommonUtils.imageUrlRadius(getActivity(), productLookdetailsDataRes.getPicUrl(), picture
                                        , 7.0, false, false, false, false);
                                name.setText(productLookdetailsDataRes.getPname());
                                adress.setText("商家地址：" + productLookdetailsDataRes.getAddress());
                                num.setText("已售 " + productLookdetailsDataRes.getIbuys() + "份");
                                String strXQJS = productLookdetailsDataRes.getStrXQJS();
                                String strGGCS = productLookdetailsDataRes.getStrGGCS();
                                // First reply: the list is empty, two pages are added and the
                                // adapter is set. A reply after a product switch finds two pages
                                // already there, so the new HTML is posted as an HtmlBean instead
                                // of pages being rebuilt.
                                if (fragmentList.size() < 2) {
                                    fragmentList.add(IntroduceFragment.newInstance(strXQJS));
                                    fragmentList.add(ParameterFragment.newInstance(strGGCS));
                                    initContent();
                                } else {
                                    EventBus.getDefault().post(new HtmlBean(strXQJS, strGGCS));
                                }

                            }
                        }
                    }
                });
    }

    /**
     * Pairs with the registration in initView so the bus no longer holds or calls this fragment
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
