/*
 * Confirmation screen shown after a successful payment. Both buttons and a five-second timer close
 * it; the order button and the timer open InviteActivity first, and onDestroy cancels the timer.
 */
package com.example.administrator.myonetext.activity;

import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.mine.activity.InviteActivity;

public class PaySuccessActivity extends BaseActivity{


    @BindView(R.id.tv_go_home)
    TextView tvGoHome;
    @BindView(R.id.tv_go_dd)
    TextView tvGoDd;
    private String orderNumber;
    /**
     * Created on the main thread, so the delayed task runs there; onDestroy removes it.
     */
    private Handler handler = new Handler();

    @Override
    protected void initToobar() {
        setToolbarTitle("支付成功","返回");
    }
    @Override
    protected void initView() {
        getIntent();
        // The order button and the timer lead to the same place, InviteActivity, while the home
        // button only closes this screen.
        tvGoDd.setOnClickListener(v -> {
            ActivityUtils.startActivity(InviteActivity.class);
            finish();
        });
        tvGoHome.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // Move on to the invite screen automatically after five seconds
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityUtils.startActivity(InviteActivity.class);
                finish();
            }
        },5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending five-second task, so InviteActivity is not launched after the user
        // has already left through a button.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_psa_layout;
    }




}
