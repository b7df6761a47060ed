/*
 * Shows search results for the "keyword" extra in two tabs, products and stores. Each tab is a
 * fragment created once with the starting keyword. A new search typed in the bar is posted on
 * EventBus as a plain String, and the result fragments pick it up from there. The activity never
 * rebuilds the fragments itself.
 */
package com.example.administrator.myonetext.home.search.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.home.search.fragment.ResultProductFragment;
import com.example.administrator.myonetext.home.search.fragment.ResultStoreFragment;
import com.example.administrator.myonetext.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results for the "keyword" extra in two tabs, products and stores. A new search in the
 * bar is posted as a String event, which both result fragments reload on.
 */
public class HomeSearchActivity extends BaseActivity {

    @BindView(R.id.ivbc)
    ImageView ivbc;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Starts as the intent extra and is overwritten by each accepted search.
     */
    private String keyword;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        keyword = getIntent().getStringExtra("keyword");
        // The bar shows the keyword that produced the current results.
        etSearch.setText(keyword);
        ivbc.setOnClickListener(v -> finish());
        tvSearch.setOnClickListener(v -> search());
        // The keyboard's search action runs the same path as the search button. Returning true
        // consumes only that action.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        titles.add("商品");
        titles.add("店铺");
        // Both fragments get the intent keyword, so this must run after initView has read it.
        fragments.add(ResultProductFragment.newInstance(keyword));
        fragments.add(ResultStoreFragment.newInstance(keyword));
        // A limit of 2 covers both pages, so neither fragment is torn down when the other tab is
        // shown.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public Fragment getItem(int position) {
                // getItem returns the prebuilt instances rather than new ones, so the list order
                // also fixes the tab order.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        tablayout.setupWithViewPager(vp);
    }

    private void search() {
        // Input is trimmed, so "  shoes " is searched as "shoes", and blank input counts as empty.
        String text = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(this, "请输入搜索内容");
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        keyword = text;
        // The keyword is posted as a String, so every registered subscriber that takes a String
        // receives it.
        EventBus.getDefault().post(keyword);
    }
}
