/*
 * Shows a splash layout for one second, then opens HomeActivity and closes itself.
 */
package com.example.administrator.myonetext.login.activity;

import android.content.Intent;
import android.os.Handler;

import com.example.administrator.myonetext.HomeActivity;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;

public class SplashActivity extends BaseActivity {
    Handler handler;

    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // Finishing right after the start removes the splash from the back stack, so going
            // back does not return to it.
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activiity_sp_layout;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initData() {
        handler = new Handler();
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops a splash closed within the second from still opening
        // HomeActivity. handler is set only in initData, so this expects initData to have run.
        handler.removeCallbacks(runnable);
    }
}
