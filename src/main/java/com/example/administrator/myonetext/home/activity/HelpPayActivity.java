/*
 * Screen that sets its layout and hides the toolbar title; initView and initData do nothing, and
 * the bound toolbar field is not used here.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;

public class HelpPayActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_pay;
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

    }
}
