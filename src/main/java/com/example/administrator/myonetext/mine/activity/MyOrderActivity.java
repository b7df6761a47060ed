/*
 * Shows five order fragments in a pager with a tab strip and opens on the tab named by the "type"
 * extra. TYPES, TITLES and the fragment list share one order, so index i in each refers to the
 * same tab. Changing one of the lists means changing all three.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.fragment.PPaymoneyOrderFragment;
import com.example.administrator.myonetext.fragment.RAndCSOrderFragment;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.mine.fragment.FourthOrderFragment;
import com.example.administrator.myonetext.mine.fragment.SecondOrderFragment;
import com.example.administrator.myonetext.mine.fragment.ThirdOrderFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My orders, one tab per state; the "type" extra (dfk, dfh, dsh, ywc, tk) picks the tab shown
 * first.
 */
public class MyOrderActivity extends BaseActivity {

    private static final List<String> TYPES = Arrays.asList("dfk", "dfh", "dsh", "ywc", "tk");
    private static final String[] TITLES = {"待付款", "待发货", "待收货", "已完成", "退款/售后"};

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("我的订单", "");
    }

    @Override
    protected void initView() {
        fragments.add(new PPaymoneyOrderFragment());
        fragments.add(new SecondOrderFragment());
        fragments.add(new ThirdOrderFragment());
        fragments.add(new FourthOrderFragment());
        fragments.add(new RAndCSOrderFragment());
        // A limit of five keeps every page alive once it is created, so switching tabs does not
        // rebuild a fragment.
        vp.setOffscreenPageLimit(fragments.size());
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Hands out the instances built above rather than new ones, so each tab keeps a
                // single fragment.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        tablayout.setupWithViewPager(vp);
    }

    @Override
    protected void initData() {
        // indexOf gives -1 for a missing or unknown type, and max turns that into the first tab;
        // for example, "ywc" gives 3, the finished-orders tab. This needs the adapter from
        // initView to be set already.
        int index = TYPES.indexOf(getIntent().getStringExtra("type"));
        vp.setCurrentItem(Math.max(index, 0));
    }
}
