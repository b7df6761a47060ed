/*
 * Routes a launch that arrives through a URI to a screen, then closes itself. Two paths exit early
 * to their own screens, and a /helppay path first copies its oid query value into orderId. Every
 * other case falls to a scan of running tasks. That scan, together with hasUserInfo, chooses
 * between the welcome screen, a flag set with no new screen, and login tagged with a from extra of
 * helppay.
 */
package com.example.administrator.myonetext.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.home.activity.ExtensionListActivity;
import com.example.administrator.myonetext.home.activity.ScrollingActivity;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.login.activity.WelcomeActivity;

import java.util.List;

/**
 * Url Scheme 第三方启动app专用
 */

public class ThirdLaunchActivity extends BaseActivity {
    /**
     * getQueryParameter returns null when oid is absent, and the equals check below is then false,
     * so there is no early exit.
     */
    private String oid = "";
    @Override
    protected void initToobar() {

    }

    @Override
    protected void initView() {

    }

    /**
     * The URI path picks the action: oid 0 and /yqtgzq open their screen; otherwise the task stack
     * and the stored user decide the next screen. This activity always finishes.
     */
    @Override
    protected void initData() {
        Uri data = getIntent().getData();
        if (data != null) {
            String path = data.getPath();
            if (!TextUtils.isEmpty(path)) {
                // The path is matched exactly, so the URI host is not checked, and a trailing
                // slash would not match.
                if ("/helppay".equals(path)) {
                    oid = data.getQueryParameter("oid");
                    // A nonzero or missing oid does not return here. It goes on to the task check
                    // below with orderId already set.
                    orderId = oid;
                    if ("0".equals(oid)) {
                        ActivityUtils.startActivity(ScrollingActivity.class);
                        finish();
                        return;
                    }
                } else if ("/yqtgzq".equals(path)) {
                    ActivityUtils.startActivity(ExtensionListActivity.class);
                    finish();
                    return;
                }
            }
        }


        // If the task scan throws, it reports false, so the welcome screen opens.
        if (!isOtherUIExisting(getApplicationContext())) {
            backStage = true;
            startActivity(new Intent(this, WelcomeActivity.class));
        } else if (hasUserInfo()) {
            // No activity is started in this branch. Only the flag is set before finish.
            isFromWeb = true;
        } else {
            Intent mIntent = new Intent(ThirdLaunchActivity.this, LoginActivity.class);
            mIntent.putExtra("from", "helppay");
            startActivity(mIntent);
        }
        finish();
    }

    /**
     * 判断栈中是否还存在除此UI之外的本应用其他UI
     */
    private boolean isOtherUIExisting(Context context) {
        boolean isExisting = false;
        try {
            String uiPackagePath = this.getClass().getName();
            String selfPkg = getPackageName();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(10);
            runningTasks.size();
            // At most ten tasks are examined. A task whose base is this class is skipped, and the
            // first whose base belongs to this package ends the search with true.
            for (ActivityManager.RunningTaskInfo info : runningTasks) {
                if (!info.baseActivity.getClassName().equals(uiPackagePath)) {
                    if (info.baseActivity.getPackageName().equals(selfPkg)) {
                        isExisting = true;
                        return isExisting;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the lookup leaves the result false.
            e.printStackTrace();
        }
        return isExisting;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_launch;
    }
}
