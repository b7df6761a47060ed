/*
 * Shows one fragment at a time in the myCollectionFragment frame. initData starts with the product
 * list. Each tab click builds a new fragment instance rather than reusing one, and the back icon
 * closes the screen.
 */
package com.example.administrator.myonetext.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.fragment.PuductFragment;
import com.example.administrator.myonetext.fragment.StoreCollectFragment;
import com.example.administrator.myonetext.global.BaseActivity;

/**
 * 我的收藏：商品页签放 PuductFragment（myconllection 列表，侧滑取消收藏），店铺页签放
 * StoreCollectFragment（关注的店铺）；每次点页签都重新加载。
 */
public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.product)
    RadioButton product;
    @BindView(R.id.store)
    RadioButton store;
    @BindView(R.id.tabs)
    RadioGroup radioGroup;
    @BindView(R.id.iv_bc)
    ImageView iv_bc;
    @BindView(R.id.myCollectionFragment)
    FrameLayout myCollectionFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Product list content is shown first when the screen opens.
        show(new PuductFragment());
    }

    private void show(Fragment fragment) {
        // replace removes whatever fragment was there, and nothing is added to the back stack, so
        // back leaves the screen instead of returning to the previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.myCollectionFragment, fragment).commit();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.product:
                show(new PuductFragment());
                break;
            case R.id.store:
                show(new StoreCollectFragment());
                break;
            case R.id.iv_bc:
                finish();
                break;
        }
    }
}
