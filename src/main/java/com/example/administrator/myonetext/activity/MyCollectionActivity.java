package com.example.administrator.myonetext.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.fragment.PuductFragment;
import com.example.administrator.myonetext.global.BaseActivity;

/**
 * 我的收藏：商品收藏页签放 PuductFragment（myconllection 列表，侧滑取消收藏）。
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
    private PuductFragment puductFragment;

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
        showProduct();
    }

    private void showProduct() {
        product.setChecked(true);
        if (puductFragment == null) {
            puductFragment = new PuductFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.myCollectionFragment, puductFragment).commit();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.product:
                showProduct();
                break;
            case R.id.iv_bc:
                finish();
                break;
        }
    }
}
