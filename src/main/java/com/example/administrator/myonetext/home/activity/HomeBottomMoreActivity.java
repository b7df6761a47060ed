/*
 * Shows a title and two tabbed pages, a product fragment and a store fragment, both created with
 * the type string from the intent. initView reads the type and title extras, and initData shows
 * the title, builds the tab titles and fragments, then attaches them to the ViewPager and
 * TabLayout. The back icon closes the screen.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.home.fragment.MoreProFragment;
import com.example.administrator.myonetext.home.fragment.MoreStoreFragment;
import com.example.administrator.myonetext.utils.TablayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeBottomMoreActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_bc)
    ImageView ivBc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private String type;
    private String title;
    /**
     * Tab titles and fragments are index-aligned: the adapter returns list.get(i) as the title for
     * the page flist.get(i).
     */
    private List<String> list = new ArrayList<>();
    private List<Fragment> flist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_bottom_more;
    }

    @Override
    protected void initToobar() {

        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        // Both extras are read here and used in initData, so they must already be set by the time
        // initData builds the fragments.
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initData() {
        tvName.setText(title);

        list.add("商品");
        list.add("店铺");


        flist.add(MoreProFragment.newInstance(type));
        flist.add(MoreStoreFragment.newInstance(type));
        initTab();
        initListen();
    }

    private void initTab() {
        // A limit of 2 keeps the neighbouring pages alive, which covers both pages of this
        // two-page pager.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return list.get(position);
            }

            @Override
            public Fragment getItem(int position) {

                return flist.get(position);
            }

            @Override
            public int getCount() {
                return flist.size();
            }
        });

        tablayout.setupWithViewPager(vp);
        // Tab width is given as 50 dp and converted to pixels before it is applied.
        TablayoutUtil.setTabWidth(tablayout, ConvertUtils.dp2px(50));
    }

    private void initListen() {
        ivBc.setOnClickListener(view -> {
            finish();
        });
    }


}
