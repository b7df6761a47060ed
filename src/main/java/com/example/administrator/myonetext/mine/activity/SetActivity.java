/*
 * Settings screen that shows the current cache size, clears the cache after a confirmation dialog,
 * and opens the about page, the service agreement and the privacy statement. BaseActivity takes
 * the layout from getLayoutId and is the base for the initToobar, initView and initData hooks.
 * SetActivity_ViewBinding routes clicks on the ll_cache and ll_gy rows to onViewClicked, while
 * initView gives the agreement and privacy rows their own lambdas. Clearing the cache goes from
 * onClickCleanCache to getConfirmDialog, and then to CleanMessageUtil.clearAllCache when the user
 * confirms.
 */
package com.example.administrator.myonetext.mine.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.utils.CleanMessageUtil;
import com.example.administrator.myonetext.utils.RegulsrUtils;

public class SetActivity extends BaseActivity {
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_cache)
    LinearLayout llCache;
    @BindView(R.id.ll_gy)
    LinearLayout llGy;
    @BindView(R.id.ll_fwxy)
    LinearLayout llFwxy;
    @BindView(R.id.ll_yszc)
    LinearLayout llYszc;
    /**
     * One intent is reused for every about-us launch; setClass retargets it just before
     * startActivity.
     */
    Intent intent = new Intent();
    private final int CLEAN_SUC = 1001;
    private final int CLEAN_FAIL = 1002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("设置", "");
    }

    @Override
    protected void initView() {
        // Both rows open PrivacyRightsActivity, and only the "flag" extra text differs, so that
        // exact string is what tells the two launches apart.
        llFwxy.setOnClickListener(v -> {
            Intent intent = new Intent(this, PrivacyRightsActivity.class);
            intent.putExtra("flag", "够惠生活平台服务协议");
            startActivity(intent);
        });
        llYszc.setOnClickListener(v -> {
            Intent intent = new Intent(this, PrivacyRightsActivity.class);
            intent.putExtra("flag", "隐私声明");
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // The size comes back as a ready-to-display string; if computing it throws, the exception
        // is only logged and tv_cache keeps its layout text.
        try {
            String cacheSize = CleanMessageUtil.getTotalCacheSize(this);
            tvCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_cache, R.id.ll_gy})
    public void onViewClicked(View view) {
        //按钮快速点击控制
        if (RegulsrUtils.isFastClick()) {
            // The switch runs only when RegulsrUtils.isFastClick() returns true, otherwise the
            // click is dropped; this check sits on top of the debouncing listener the binding
            // class installs.
            switch (view.getId()) {
                case R.id.ll_cache:
                    onClickCleanCache();
                    break;
                case R.id.ll_gy:
                    intent.setClass(this, AboutUsActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * 点击清理缓存
     */
    private void onClickCleanCache() {
        getConfirmDialog(this, "是否清空缓存?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Runs only for the positive button; the label is set to "0M" directly instead of
                // recomputing the size.
                CleanMessageUtil.clearAllCache(context);
                tvCache.setText("0M");
            }
        }).show();
    }

    //dialog
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener okButtonListener) {
        AlertDialog.Builder builder = getDialog(context);

        // The message goes through Html.fromHtml, so any HTML markup in it is rendered; the
        // negative button has a null listener and only closes the dialog.
        builder.setMessage(Html.fromHtml(message));
        builder.setPositiveButton("确定", okButtonListener);
        builder.setNegativeButton("取消", null);
        return builder;
    }

    public static AlertDialog.Builder getDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        return builder;
    }
}
