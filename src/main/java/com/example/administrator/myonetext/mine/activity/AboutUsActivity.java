/*
 * Shows the About Us page with a fixed toolbar title and the installed app's version name.
 */
package com.example.administrator.myonetext.mine.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;

/**
 * About us: the app's name and installed version with a short introduction.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("关于我们", "");
    }

    @Override
    protected void initView() {
        // AppUtils reads the version name of the installed package, so the label follows the build
        // installed on the device.
        tvVersion.setText("版本 " + AppUtils.getAppVersionName());
    }

    @Override
    protected void initData() {
    }
}
