/*
 * Serves as the base screen for the app's activities. onCreate wraps the window content in a
 * vertical layout holding a shared toolbar. It then inflates the subclass layout beneath it
 * through the overridden setContentView, binds views with ButterKnife and calls initToobar,
 * initView and initData in that order. The base also registers the activity with AppManager and
 * collects Rx subscriptions that it clears on destroy. It routes an incoming link URI on each
 * start, and static fields let any code ask the next resumed screen to open the help-pay dialog
 * for an order.
 */
package com.example.administrator.myonetext.global;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.veltelio.MLinkAPIFactory;
import cn.veltelio.Session;

import com.example.administrator.myonetext.MyApplication;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.UserInfo;
import com.example.administrator.myonetext.dialog.HelpFriendDialog;
import com.example.administrator.myonetext.utils.AppManager;
import com.example.administrator.myonetext.utils.StatusBarTextColorUtils;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends RxAppCompatActivity {
    LinearLayout toolbar_base_layout;
    Toolbar toolbar;
    ImageView iv_back;
    TextView tv_back;
    TextView tv_title;
    TextView tv_right;
    TextView tv_right_sx;
    ImageView iv_right;
    protected AppManager appManager = AppManager.getAppManager();
    /**
     * This flag is static and so shared by every screen. Setting it true makes the next activity
     * that resumes reset it and open the help-pay dialog.
     */
    public static boolean isFromWeb = false;
    public static boolean backStage = false;
    /**
     * showHelpPay hands this order id to the dialog, and this class never clears it, so it keeps
     * whatever value was last set.
     */
    public static String orderId = "";
    /**
     * The dialog is held so that a second showHelpPay call while it is showing does not open
     * another one.
     */
    private HelpFriendDialog dialog = null;
    LinearLayout parentLinearLayout;
    ViewGroup viewGroup;

    /**
     * 可自定义UI
     */
    protected void setMaterialHeader(SmartRefreshLayout smartRefreshLayout) {
        // The header hides the Bezier wave and is tinted text_bule. Turning off header translation
        // keeps the content still while pulling, and content touches are blocked while a refresh
        // runs.
        MaterialHeader materialHeader = new MaterialHeader(this).setShowBezierWave(false).setColorSchemeColors(getResources().getColor(R.color.text_bule));
        smartRefreshLayout.setRefreshHeader(materialHeader);
        smartRefreshLayout.setEnableHeaderTranslationContent(false);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setRefreshFooter(classicsFooter);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // A launch URI, if there is one, goes to the MLink router; without one, checkYYB runs
        // instead. Both happen on every onStart, so returning to the screen repeats them with the
        // same intent.
        Uri uri = getIntent().getData();
        if (uri != null) {
            MLinkAPIFactory.createAPI(this).router(uri);
        } else {
            MLinkAPIFactory.createAPI(this).checkYYB();
        }
    }

    public UserInfo getUserInfo() {
        return GouhuiUser.getInstance().getUserInfo(getApplicationContext());
    }

    public boolean hasUserInfo() {
        return GouhuiUser.getInstance().hasUserInfo(this);
    }

    /**
     * The returned layout is inflated below the toolbar before ButterKnife binds, so bound fields
     * may point into it.
     */
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initToobar();

    protected abstract void initData();

    protected Context context;
    public CompositeDisposable mCompositeDisposable;
    public MyApplication mApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The container is created before the init hooks, so subscriptions made in initData have
        // somewhere to go.
        mCompositeDisposable = new CompositeDisposable();
        appManager.addActivity(this);
        context = this;
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarTextColorUtils.setStatusTextColor(true, this);
        // Everything in the window's content frame is removed and replaced by one vertical
        // LinearLayout, so the toolbar and the page layout stack from top to bottom.
        ViewGroup viewGroup = (ViewGroup) this.findViewById(android.R.id.content);
        viewGroup.removeAllViews();
        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        viewGroup.addView(parentLinearLayout);
        // Inflating with attachToRoot true returns parentLinearLayout itself, so the lookups below
        // search the whole toolbar layout.
        View toolbarContainerView = LayoutInflater.from(this).inflate(R.layout.activity_base, parentLinearLayout, true);
        tv_back = toolbarContainerView.findViewById(R.id.tv_back);
        iv_back = toolbarContainerView.findViewById(R.id.iv_back);
        tv_right = toolbarContainerView.findViewById(R.id.tv_right);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = toolbarContainerView.findViewById(R.id.tv_title);
        iv_right = toolbarContainerView.findViewById(R.id.iv_right);
        tv_right_sx = toolbarContainerView.findViewById(R.id.tv_right_sx);
        toolbar = toolbarContainerView.findViewById(R.id.toolbar);
        toolbar_base_layout = toolbarContainerView.findViewById(R.id.toolbar_base_layout);
        mApplication = (MyApplication) getApplication();
        // This goes to the override below, which appends the page layout after the toolbar instead
        // of replacing the content.
        setContentView(getLayoutId());

        // Binding happens only after both layouts exist, and the Unbinder is released in
        // onDestroy.
        bind = ButterKnife.bind(this);
        initToobar();
        initView();
        initData();

    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is added as the next child of parentLinearLayout, so a second call would
        // stack another layout rather than swap the first.
        View contentView = LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true);
    }

    private Unbinder bind;


    public void setToolbarTitle(String title, String left_title) {
        tv_title.setText(title);
        tv_back.setText(left_title);
    }

    public ImageView getRightImage() {
        return iv_right;
    }

    public TextView getBack() {
        return tv_back;
    }

    public void setToolbarTitleGone() {
        toolbar_base_layout.setVisibility(View.GONE);
    }

    public TextView getRightTextView() {
        return tv_right;
    }

    /**
     * Fetching the view also makes it visible.
     */
    public TextView getRightTextViewSx() {
        tv_right_sx.setVisibility(View.VISIBLE);
        return tv_right_sx;
    }


    /**
     * 点击隐藏显示view
     */
    public void setViewShowHide(final View view) {
        // The show animation slides the view from one of its own heights above (-1.0) down to its
        // place over 500 ms, and the hide animation does the reverse. A view that is INVISIBLE
        // matches neither branch below and is left unchanged.
        TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);

        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);
        if (view.getVisibility() == View.GONE) {
            view.startAnimation(mShowAction);
            view.setVisibility(View.VISIBLE);
        } else if (view.getVisibility() == View.VISIBLE) {
            view.startAnimation(mHiddenAction);
            view.setVisibility(View.GONE);
        }
    }

    public void addDisposable(Disposable disposable) {
        // The container is recreated if null, so adding also works before onCreate has run.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void clearDisposable() {
        // clear() disposes every held subscription but leaves the container usable for later
        // additions.
        if (mCompositeDisposable != null) mCompositeDisposable.clear();
    }


    @Override
    protected void onPause() {
        // Session is told before the superclass pauses, and after it on resume.
        Session.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        Session.onResume(this);
        super.onResume();
        // The flag is reset before the dialog is shown, so one request opens the dialog only once.
        if (isFromWeb) {
            isFromWeb = false;
            showHelpPay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        appManager.finishActivity(this);
        clearDisposable();
    }

    public void showHelpPay() {
        backStage = false;
        // The method returns early while the dialog from an earlier call is still showing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new HelpFriendDialog(this);
        // It dereferences getUserInfo() directly, so a stored user must exist here.
        dialog.setUserData(getUserInfo().getUflag(), getUserInfo().getUid(), orderId);
        dialog.show();
    }

    @Override
    public Resources getResources() {
        // Each call resets the configuration to defaults before returning. For example, fontScale
        // goes back to 1.0, so a larger system font setting does not enlarge this app's text.
        Resources res = super.getResources();
        Configuration config = new android.content.res.Configuration();
        config.setToDefaults();//设置默认
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 获取底部硬件按钮高度
     */
    @TargetApi(17)
    public int getSoftButtonsBarHeight() {

        // getMetrics gives the height available to the app and getRealMetrics gives the whole
        // display, which needs API 17. For example, a real height of 2160 and a usable height of
        // 2040 return 120; equal heights return 0.
        DisplayMetrics metrics = new DisplayMetrics();

        //这个方法获取可能不是真实屏幕的高度

        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int usableHeight = metrics.heightPixels;

        //获取当前屏幕的真实高度

        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        int realHeight = metrics.heightPixels;

        return realHeight > usableHeight ? realHeight - usableHeight : 0;

    }
}
