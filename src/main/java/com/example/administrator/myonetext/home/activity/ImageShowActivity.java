/*
 * Shows a single picture whose URL arrives in the "Pic" intent extra, with the toolbar title
 * hidden, and closes when the picture is tapped.
 */
package com.example.administrator.myonetext.home.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.CommonUtils;

public class ImageShowActivity extends BaseActivity {


    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.tv_changge)
    TextView tvChangge;

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        CommonUtils.imageUrl(this, getIntent().getStringExtra("Pic"), ivShow);
        // finishAfterTransition exists only from API 21, hence the Lollipop requirement on
        // initView; it plays a shared-element return transition if one was set up, then finishes.
        ivShow.setOnClickListener(view -> finishAfterTransition());
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activitry_isa_layout;
    }
}
