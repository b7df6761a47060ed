/*
 * Shows stores as swipeable tabs whose titles and pages come from a category list fetched from the
 * server. initData starts one request. On a reply with status 1, each category adds a title to
 * strings and a StoreFragment to fragmentArrayList at the same index. The inner adapter serves
 * pages and tab titles from those two lists by position. The back icon closes the activity.
 */
package com.example.administrator.myonetext.home.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.bean.TopDataBean;
import com.example.administrator.myonetext.home.fragment.StoreFragment;
import com.example.administrator.myonetext.utils.TablayoutUtil;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class StoreListActivity extends BaseActivity {

    @BindView(R.id.iv_bc)
    ImageView ivBc;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Tab titles, kept the same length and order as fragmentArrayList because the adapter reads
     * both with one position.
     */
    private List<String> strings = new ArrayList<>();
    private MyAdapter adapter;
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.actviity_store_more_layout;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        ivBc.setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        // Keeps one page on each side of the visible page alive.
        vp.setOffscreenPageLimit(1);
        initTop();
    }

    /**
     * Sends the category request as a form map. The network work runs on an IO thread and the
     * reply is handled on the main thread, so the callback may touch views.
     */
    private void initTop() {
        Map<String, String> formMap = new HashMap<>();
        formMap.put("flag", "gettypefirst");
        formMap.put("appkey", "YOUR_APP_KEY");

        RetrofitManager.createRetrofitApi()
                .getTopDate(formMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            Gson gson = new Gson();
                            // The body is read into a string once and reused for both the status
                            // check and the Gson parse, because an OkHttp response body can be
                            // read only a single time.
                            String s = responseBody.string();
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            // Any status other than 1 falls through silently: no tabs are added
                            // and no message is shown.
                            if (status == 1) {
                                TopDataBean topDataBean1 = gson.fromJson(s, TopDataBean.class);
                                for (int i = 0; i < topDataBean1.getMessage().size(); i++) {
                                    String cName = topDataBean1.getMessage().get(i).getCName();
                                    strings.add(cName);
                                    // For a reply with three categories, this yields pages 0 to 2,
                                    // each given its category id, its name and its own index.
                                    StoreFragment storeFragment = new StoreFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("cId", topDataBean1.getMessage().get(i).getCId());
                                    bundle.putString("cName", topDataBean1.getMessage().get(i).getCName());
                                    bundle.putInt("position", i);
                                    storeFragment.setArguments(bundle);
                                    fragmentArrayList.add(storeFragment);
                                }

                                //这里是调用adapter,
                                // 第一次进来为空的时候,把adapter初始化并设置
                                if (adapter == null) {
                                    adapter = new MyAdapter(getSupportFragmentManager());
                                    vp.setAdapter(adapter);
                                    tablayout.setupWithViewPager(vp);
                                    //修改tablayout宽度
                                    TablayoutUtil.setTabWidth(tablayout, 28);
                                } else {
                                    // On a later reply the tab mode is switched to fixed, the
                                    // adapter is notified, and the mode is set back to scrollable,
                                    // so the tabs refresh from the grown lists.
                                    tablayout.setTabMode(TabLayout.MODE_FIXED);
                                    //刷新适配器
                                    adapter.notifyDataSetChanged();
                                    tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                                }
                            }

                        } catch (Exception e) {
                            // Any read, JSON or parse failure is printed and shown to the
                            // user, and no tabs are added.
                            e.printStackTrace();
                            Toast.makeText(StoreListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Request failures show the same load-failure toast as a parse failure.
                        Toast.makeText(StoreListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Pager adapter that reads the activity's two lists directly instead of a copy, so once
     * notified it reflects whatever initTop appended.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public FragmentManager fm;

        public MyAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list alone, and getPageTitle assumes strings
            // has an entry at every such position.
            return fragmentArrayList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return strings.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
