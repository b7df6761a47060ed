/*
 * Signs a user in by one of five routes (password, SMS code, WeChat, QQ or Alipay) and then
 * records the session. initView wires the click listeners. Each route builds a form map and posts
 * it through RetrofitManager, then parses the raw body with Gson. A status of "1" always saves the
 * user through GouhuiUser, sets the JPush alias, calls updateJgMsg, may start HomeActivity or
 * ScrollingActivity, and finishes. One Handler and the shared time counter drive the one-second
 * countdowns on the two "get code" labels, fed by the MyThread and MyThread2 workers. The WeChat
 * route finishes only when a "wxlogin" string arrives on EventBus, so registration in initView
 * must happen before that route is used.
 */
package com.example.administrator.myonetext.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.example.administrator.myonetext.HomeActivity;
import com.example.administrator.myonetext.MyApplication;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.activity.ForgetPasswordActivity;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.dialog.MyBaseDialog;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.StatusAndMsgBean;
import com.example.administrator.myonetext.global.UrlContant;
import com.example.administrator.myonetext.home.activity.ScrollingActivity;
import com.example.administrator.myonetext.login.bean.AuthCodeBean;
import com.example.administrator.myonetext.login.bean.UserInfoBean;
import com.example.administrator.myonetext.utils.ProgressUtils;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    /**
     * Clicking it starts the authorization flow in getAuthResultFromAuthInfo, whose result comes
     * back as handler message 4.
     */
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    /**
     * Empty until the bind dialog's confirm button fills it; loginByWxQq sends it as "phoneNo" on
     * every call, so the first third-party attempt goes out with an empty value.
     */
    String phoneNo = "";
    /**
     * Holds the "from" intent extra; the value "helppay" makes every successful login also open
     * ScrollingActivity, and updateJgMsg sets isFromWeb.
     */
    String from;
    @BindView(R.id.bt_change_hj)
    Button btChangeHj;

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    /**
     * initView also calls this with getIntent(), so a first launch and a relaunch both refresh
     * from. Only a non-empty value is written to the default SPUtils store, so an empty extra
     * leaves the earlier "WeChathelppay" value in place.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        from = intent.getStringExtra("from");
        if (!TextUtils.isEmpty(from)) {
            SPUtils.getInstance().put("WeChathelppay", from);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected void initData() {

    }

    /**
     * login() writes USER_NAME before it sends its request, so the name typed last is put back
     * here even after a failed attempt or a trip to another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SPUtils.getInstance("USER_INFO") != null && !TextUtils.isEmpty(SPUtils.getInstance("USER_INFO").getString("USER_NAME"))) {
            etName.setText(SPUtils.getInstance("USER_INFO").getString("USER_NAME"));
        }
    }

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_yzmdl)
    TextView tvYzmdl;
    @BindView(R.id.tv_login)
    TextView btLogin;
    @BindView(R.id.llzh)
    LinearLayout llzh;
    @BindView(R.id.llsms)
    LinearLayout llsms;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.yzm)
    TextView yzm;
    /**
     * Phone-binding dialog, built once in initView; loginByWxQq wires its views and shows it only
     * when the server answers status "4".
     */
    MyBaseDialog baseDialog;

    @BindView(R.id.fpw)
    TextView fpw;
    @BindView(R.id.iv_bc)
    ImageView ivBc;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;

    /**
     * onNewIntent runs first so that from is set before any login can finish.
     */
    @Override
    protected void initView() {
        onNewIntent(getIntent());
        // Must match the unregister in onDestroy; without it wxLoginEvent never fires and the
        // WeChat route cannot close this screen.
        EventBus.getDefault().register(this);//注册事件
        baseDialog = new MyBaseDialog(this, R.style.BaseDialog2, R.layout.dialog_phone_layout);

        ivBc.setOnClickListener(v -> finish());

        // The visible panel picks the mode: llzh visible means password login, otherwise the
        // SMS-code form is used.
        btLogin.setOnClickListener(v -> {
            if (llzh.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showToast(LoginActivity.this, "用户名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtils.showToast(LoginActivity.this, "密码不能为空");
                    return;
                }
                // Disabled only after both checks pass, so a failed check keeps the button usable.
                // login() turns it back on in onSuccess and in doOnTerminate, so a network error
                // cannot leave it stuck.
                btLogin.setClickable(false);
                login();
            } else {
                // The phone number is trimmed before it is checked, but the code field only has to
                // be non-empty.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.showToast(getApplicationContext(), "手机号不能为空");
                    return;
                }
                if (!RegulsrUtils.isMobile(etPhone.getText().toString().trim())) {
                    ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etVcode.getText().toString())) {
                    ToastUtils.showToast(LoginActivity.this, "验证码不能为空");
                    return;
                }
                yzmlogin();
            }
            // Reached only when a request was sent, because each failed check returns early and
            // leaves the keyboard open.
            KeyboardUtils.hideSoftInput(this);
        });

        fpw.setOnClickListener(v -> ActivityUtils.startActivity(ForgetPasswordActivity.class));

        // The SendAuth request goes out through MyApplication.api. This activity does not handle
        // the response; it waits for the "wxlogin" EventBus message in wxLoginEvent.
        llWx.setOnClickListener(v -> {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            MyApplication.api.sendReq(req);
        });

        //QQ登录
        llQq.setOnClickListener(v -> {
            // The QQ result reaches this listener only because onActivityResult forwards to
            // UMShareAPI. The openid, token and screen name are kept in fields so the bind dialog
            // can retry with them after a status "4".
            UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                    //授权开始的回调
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    qqOpenId = data.get("openid");
                    qqAccessToken = data.get("access_token");
                    screenName = data.get("screen_name");
                    loginByWxQq(qqOpenId, qqAccessToken, "QQ", screenName, "", "");
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    Toast.makeText(LoginActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    Toast.makeText(LoginActivity.this, "取消了", Toast.LENGTH_LONG).show();
                }
            });
        });

        llZfb.setOnClickListener(v -> getAuthResultFromAuthInfo());

        // Swaps the two forms and carries a valid mobile number across. Going back to password
        // mode sets exit on the countdown thread. When that thread stops it posts RESET_TIME, and
        // the handler sees llsms GONE and keeps the label at its first text instead of the resend
        // text.
        tvYzmdl.setOnClickListener(v -> {
            if (llzh.getVisibility() == View.VISIBLE) {
                llzh.setVisibility(View.GONE);
                llsms.setVisibility(View.VISIBLE);
                tvYzmdl.setText("账户密码登录");
                if (RegulsrUtils.isMobile(etName.getText().toString()))
                    etPhone.setText(etName.getText().toString());
                etName.setText("");
                etPassword.setText("");
            } else {
                llzh.setVisibility(View.VISIBLE);
                llsms.setVisibility(View.GONE);
                tvYzmdl.setText("短信验证码登录");
                if (myThread != null) {
                    myThread.exit = true;
                }
                yzm.setText("获取验证码");
                if (RegulsrUtils.isMobile(etPhone.getText().toString()))
                    etName.setText(etPhone.getText().toString());
                etPhone.setText("");
                etVcode.setText("");
            }
        });

        // Starts registration with request code 100. onActivityResult closes this screen for
        // result code 909 whatever the request code.
        tvZc.setOnClickListener(v -> {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("from", "登录");
            startActivityForResult(intent, 100);
        });

        yzm.setOnClickListener(v -> {
            String s = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showToast(getApplicationContext(), "手机号不能为空");
            } else if (!RegulsrUtils.isMobile(s)) {
                ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号");
            } else {
                getyzm(s);
            }
        });
    }

    // 切换测试/生产环境
    private void changeEnvironment(View view) {
        if (UrlContant.BASE_URL.equals("http://app.test.shop.example/api/app/")) {
            UrlContant.BASE_URL = "http://app.shop.example/api/app/";
            btChangeHj.setText(UrlContant.BASE_URL + " (生产环境)");
        } else {
            UrlContant.BASE_URL = "http://app.test.shop.example/api/app/";
            btChangeHj.setText(UrlContant.BASE_URL + " (测试环境)");
        }
    }

    /**
     * Sends type "0" and flag "Login" with the raw name and password, without trimming.
     * bindToLifecycle disposes the call when the activity's lifecycle ends, the progress bar
     * covers the wait, and the work runs on io with the result on the main thread.
     */
    private void login() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("flag", "Login");
        map.put("loginname", etName.getText().toString());
        map.put("loginpwd", etPassword.getText().toString());
        map.put("chkRememberMe", "0");
        SPUtils.getInstance("USER_INFO").put("USER_NAME", etName.getText().toString(), true);
        RetrofitManager.createRetrofitApi().login(map)
                .compose(this.bindToLifecycle())//Activity的生命周期管理
                .compose(ProgressUtils.applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> btLogin.setClickable(true))
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody t) {

                        Gson gson = new Gson();
                        btLogin.setClickable(true);
                        try {
                            // ResponseBody.string() consumes the body, so it is read once here. An
                            // IOException is only printed, and no toast appears.
                            UserInfoBean infoBean = gson.fromJson(t.string(), UserInfoBean.class);
                            // Statuses "0", "2" and "3" show the server message. Any other status
                            // falls through with no feedback.
                            if ("1".equals(infoBean.getStatus())) {
                                CrashReport.setUserId(infoBean.getUid());
                                Toasty.success(LoginActivity.this, infoBean.getMsg(), Toast.LENGTH_SHORT, true).show();
                                String name = "";
                                // With loginType at 1 the typed login name is stored; any other
                                // value stores the uname returned by the server.
                                if (1 == loginType) {
                                    name = etName.getText().toString();
                                } else {
                                    name = infoBean.getUname();
                                }
                                GouhuiUser.getInstance().saveUserInfo(getApplicationContext(), name, infoBean.getUid(), infoBean.getUsafe(), infoBean.getUflag());
                                JPushInterface.setAlias(LoginActivity.this, 0, infoBean.getUid());

                                updateJgMsg(infoBean.getUid());

                                // A new user also gets HomeActivity with the "nuser" extra.
                                // finish() below still runs, so this screen closes either way.
                                if ("1".equals(infoBean.getIsnew())) {
                                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                                    intent.putExtra("nuser", "nuser");
                                    startActivity(intent);
                                }

                                // This can run after the HomeActivity start, so both screens may
                                // be launched by the same login.
                                if (!TextUtils.isEmpty(from) && "helppay".equals(from)) {
                                    ActivityUtils.startActivity(ScrollingActivity.class);
                                }
                                finish();
                            } else if ("0".equals(infoBean.getStatus()) || "2".equals(infoBean.getStatus()) || "3".equals(infoBean.getStatus())) {
                                Toasty.error(LoginActivity.this, infoBean.getMsg(), Toast.LENGTH_SHORT, true).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * The countdown starts before the request is sent, so the label ticks at once and yzm stays
     * unclickable until a RESET_TIME message. The new thread replaces whatever was in the myThread
     * field.
     */
    private void getyzm(String s) {
        yzm.setClickable(false);
        myThread = new MyThread();
        myThread.start();
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("flag", "MobilePhone");
        map2.put("Type", "3");
        map2.put("MobilePhone", s);
        map2.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().sendAuthCode(map2)
                .compose(this.bindToLifecycle())//Activity的生命周期管理
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody t) {
                        Gson gson2 = new Gson();
                        try {
                            AuthCodeBean generalCodeBean = gson2.fromJson(t.string(), AuthCodeBean.class);
                            if ("1".equals(generalCodeBean.getState())) {
                                etVcode.requestFocus();
                                Toasty.success(LoginActivity.this, generalCodeBean.getMessage(), Toast.LENGTH_SHORT, true).show();
                            } else if ("0".equals(generalCodeBean.getState())) {
                                myThread.exit = true;
                                // Posting RESET_TIME here restores the label at once instead of
                                // waiting up to a second for the thread to notice exit. The thread
                                // still posts its own RESET_TIME when it leaves its loop.
                                handler.sendEmptyMessage(101);
                                Toasty.error(LoginActivity.this, generalCodeBean.getMessage(), Toast.LENGTH_SHORT, true).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Sends flag "LoginPhone" with the phone and code. Unlike login() it neither disables the
     * button nor uses doOnTerminate. The phone is stored under USER_PHONE before the reply
     * arrives.
     */
    private void yzmlogin() {

        HashMap<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("flag", "LoginPhone");
        map.put("loginname", etPhone.getText().toString());
        map.put("authcode", etVcode.getText().toString());
        map.put("appkey", "YOUR_APP_KEY");
        SPUtils.getInstance("USER_INFO").put("USER_PHONE", etPhone.getText().toString(), true);
        RetrofitManager.createRetrofitApi().login(map)
                .compose(this.bindToLifecycle())//Activity的生命周期管理
                .compose(ProgressUtils.applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody t) {

                        Gson gson = new Gson();

                        try {

                            UserInfoBean infoBean = gson.fromJson(t.string(), UserInfoBean.class);
                            if ("1".equals(infoBean.getStatus())) {
                                Toasty.success(LoginActivity.this, infoBean.getMsg(), Toast.LENGTH_SHORT, true).show();
                                String name = infoBean.getUname();
                                GouhuiUser.getInstance().saveUserInfo(getApplicationContext(), name, infoBean.getUid(), infoBean.getUsafe(), infoBean.getUflag());
                                JPushInterface.setAlias(LoginActivity.this, 0, infoBean.getUid());

                                updateJgMsg(infoBean.getUid());

                                if ("1".equals(infoBean.getIsnew())) {
                                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                                    intent.putExtra("nuser", "nuser");
                                    startActivity(intent);
                                }

                                if (!TextUtils.isEmpty(from) && "helppay".equals(from)) {
                                    ActivityUtils.startActivity(ScrollingActivity.class);
                                }
                                // finish() does not return, so the countdown stop and reset below
                                // still run on success.
                                finish();
                            } else {
                                Toasty.error(LoginActivity.this, infoBean.getMsg(), Toast.LENGTH_SHORT, true).show();
                            }

                            // Every parsed answer, success or not, stops the countdown and resets
                            // the code label, so the user can ask for a new code at once.
                            if (myThread != null) {
                                myThread.exit = true;
                            }
                            handler.sendEmptyMessage(101);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toasty.error(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT, true).show();
                            if (myThread != null) {
                                myThread.exit = true;
                            }
                            handler.sendEmptyMessage(101);
                        }

                    }

                });


    }

    /**
     * Called from every success path with the uid as pid and type "android". Only a status of "0"
     * is shown to the user; other answers and parse errors stay silent.
     */
    public void updateJgMsg(String pid) {

        if (!TextUtils.isEmpty(from) && "helppay".equals(from)) {
            isFromWeb = true;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "update_jg_msg");
        map.put("pid", pid);
        map.put("type", "android");
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().login(map)
                .compose(this.bindToLifecycle())//Activity的生命周期管理
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody t) {

                        Gson gson = new Gson();
                        try {
                            StatusAndMsgBean statusAndMsgBean = gson.fromJson(t.string(), StatusAndMsgBean.class);
                            if ("0".equals(statusAndMsgBean.getStatus())) {
                                Toasty.error(LoginActivity.this, statusAndMsgBean.getMsg(), Toast.LENGTH_SHORT, true).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * flag "1" runs the countdown on yzm with MyThread; flag "2" runs it on the dialog's tv_get_qr
     * with MyThread2 and makes that label unclickable first. Any other flag sends the request with
     * no countdown.
     */
    final void dopostCode(String phone, String flag) {

        MyThread myThread = null;
        MyThread2 myThread2 = null;
        if ("1".equals(flag)) {
            myThread = new MyThread();
            myThread.start();
        } else if ("2".equals(flag)) {
            tv_get_qr.setClickable(false);
            myThread2 = new MyThread2();
            myThread2.start();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "MobilePhone");
        map.put("Type", "3");
        map.put("MobilePhone", phone);
        map.put("appkey", "YOUR_APP_KEY");

        // These copies exist because the anonymous observer can capture only effectively final
        // locals, and myThread and myThread2 are assigned in more than one place.
        MyThread finalMyThread = myThread;
        MyThread2 finalMyThread2 = myThread2;
        RetrofitManager.createRetrofitApi().sendAuthCode(map)
                .compose(this.bindToLifecycle())//Activity的生命周期管理
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody t) {

                        Gson gson = new Gson();

                        try {

                            AuthCodeBean generalCodeBean = gson.fromJson(t.string(), AuthCodeBean.class);

                            if ("1".equals(generalCodeBean.getState())) {
                                Toasty.success(LoginActivity.this, generalCodeBean.getMessage(), Toast.LENGTH_SHORT, true).show();
                            } else if ("0".equals(generalCodeBean.getState())) {
                                if ("1".equals(flag)) {
                                    finalMyThread.exit = true;
                                    handler.sendEmptyMessage(101);
                                    yzm.setText("重新发送");
                                } else if ("2".equals(flag)) {
                                    finalMyThread2.exit = true;
                                    handler.sendEmptyMessage(3);
                                } else {
                                    Toasty.error(LoginActivity.this, generalCodeBean.getMessage(), Toast.LENGTH_SHORT, true).show();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Kept in a field so the mode toggle, the login results and onDestroy can all stop the running
     * countdown.
     */
    MyThread myThread;

    /**
     * QQ values are filled in by the QQ onComplete callback and reused when the bind dialog
     * retries the login.
     */
    String wxOpenId = "", wxAccessToken = "", qqOpenId = "";
    private String screenName = "";
    String qqAccessToken = "";
    /**
     * Both are filled while handler case 4 parses the result string, and are then read by the
     * check that follows.
     */
    String resultCode = "";
    String authCode = "";
    /**
     * Holds the value shown on the label: the count before the decrement.
     */
    int atime;
    /**
     * 100 and 101 tick and reset yzm; 2 and 3 tick and reset tv_get_qr. Message 4 carries the
     * Alipay result.
     */
    private static final int KEEP_TIME_MIN = 100;
    private static final int RESET_TIME = 101;
    private static final int KEEP_TIME_MIN_2 = 2;
    private static final int RESET_TIME_2 = 3;
    private int loginType = 1;
    /**
     * Seconds left, shared by both countdown threads and by the handler, and set back to 60 by
     * either reset message. For example, the first tick shows "60s" and leaves 59. After sixty
     * ticks it reaches 0, the thread's loop ends, and the reset message follows.
     */
    private int time = 60;
    /**
     * Set in onDestroy so messages that a still-running thread posts after teardown are ignored
     * instead of touching views.
     */
    private boolean destroyed = false;

    /**
     * Built with the no-argument constructor while the activity is being created, so it is tied to
     * the main looper. Every label update from the worker threads and the Alipay thread goes
     * through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case KEEP_TIME_MIN:
                    if (yzm != null) {
                        // Shows the current value and then counts down: with time at 60 the label
                        // reads "60s" and time becomes 59.
                        atime = time--;
                        yzm.setText(atime + "s");
                    }
                    break;
                case RESET_TIME:
                    if (yzm != null) {
                        yzm.setText("重新发送");
                        yzm.setClickable(true);
                        time = 60;
                        // If the user has gone back to password mode, the resend text set above is
                        // replaced with the first label text.
                        if (llsms.getVisibility() == View.GONE) {
                            yzm.setText("获取验证码");
                        }
                    }
                    break;
                case KEEP_TIME_MIN_2:
                    atime = time--;
                    tv_get_qr.setText(atime + "s");
                    break;
                case RESET_TIME_2:
                    tv_get_qr.setText("重新发送");
                    tv_get_qr.setClickable(true);
                    time = 60;
                    break;
                // Only a resultStatus of "9000" is parsed; any other status shows the memo. The
                // result string is split on "&" and each pair on its first "=" only, so
                // "result_code=200&auth_code=abc" yields resultCode "200" and authCode "abc", and
                // a value that contains "=" stays whole.
                case 4:
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus_ = result.get("resultStatus");
                    if (!TextUtils.equals(resultStatus_, "9000")) {
                        ToastUtils.showToast(LoginActivity.this, (String) result.get("memo"));
                    } else {
                        String[] arr = ((String) result.get("result")).split("&");
                        List<Map<String, String>> reps = new ArrayList<>();
                        for (int i = 0; i < arr.length; i++) {
                            Map<String, String> e = new HashMap<>();
                            String[] a2 = arr[i].split("=", 2);
                            if (a2[0].equals("result_code")) {
                                resultCode = a2[1];
                            }
                            if (a2[0].equals("auth_code")) {
                                authCode = a2[1];
                            }
                            e.put(a2[0], a2[1]);
                            reps.add(e);
                        }

                        // Both the status and resultCode must match before authCode is sent. The
                        // ZFB branch of loginByWxQq uses only the auth code, so the WeChat fields
                        // passed alongside it are ignored there.
                        if (TextUtils.equals(resultStatus_, "9000") && TextUtils.equals(resultCode, "200")) {
                            ToastUtils.showToast(LoginActivity.this, "授权成功");
                            loginByWxQq(wxOpenId, wxAccessToken, "ZFB", "", "", authCode);
                        } else {
                            ToastUtils.showToast(LoginActivity.this, "授权失败");
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Ticks once a second while time is above 0 and exit is false, then always posts RESET_TIME.
     * exit is volatile so that a write from the main thread is seen by this loop.
     */
    public class MyThread extends Thread {
        public volatile boolean exit = false;

        public void run() {
            super.run();
            while (time > 0 && !exit) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();

                }
                handler.sendEmptyMessage(KEEP_TIME_MIN);

            }

            handler.sendEmptyMessage(RESET_TIME);

        }
    }

    /**
     * Same loop as MyThread, but it drives tv_get_qr in the bind dialog through messages 2 and 3.
     */
    public class MyThread2 extends Thread {
        public volatile boolean exit = false;

        public void run() {
            super.run();
            while (time > 0 && !exit) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();

                }
                handler.sendEmptyMessage(KEEP_TIME_MIN_2);

            }

            handler.sendEmptyMessage(RESET_TIME_2);

        }
    }

    /**
     * Request code 101 with result code 102 closes the screen; every other result goes to
     * UMShareAPI, which the QQ callback needs. A result code of 909 also closes the screen,
     * checked on its own whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && resultCode == 102) {
            this.finish();
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

        if (resultCode == 909) {
            finish();
        }

    }

    /**
     * Assigned only when a status "4" answer wires up the bind dialog; handler messages 2 and 3
     * use tv_get_qr.
     */
    EditText et_qr;
    TextView tv_get_qr;

    /**
     * Adds keys by flag ("QQ", "WX" or "ZFB"). appkey, phoneNo and NoteAuthCode are always added,
     * so an unknown flag sends only those three. The first attempt passes an empty phoneAuthNo,
     * and retries from the bind dialog pass the typed code. There is no lifecycle binding or
     * progress bar here, and onError is empty, so a network failure shows nothing.
     */
    protected void loginByWxQq(String openId, String accessToken, String flag, String screenName, String phoneAuthNo, String zfbAuthCode) {
        HashMap<String, String> map = new HashMap<>();
        if ("QQ".equals(flag)) {
            map.put("flag", "QQLogin");
            map.put("screen_name", screenName);
            map.put("openid", openId);
            map.put("access_token", accessToken);
        } else if ("WX".equals(flag)) {
            map.put("flag", "GetUserMsg_WXlogin");
            map.put("openid", openId);
            map.put("access_token", accessToken);
        } else if ("ZFB".equals(flag)) {
            map.put("flag", "Alipay_Login");
            map.put("auth_code", zfbAuthCode);
        }
        map.put("appkey", "YOUR_APP_KEY");
        map.put("phoneNo", phoneNo);
        map.put("NoteAuthCode", phoneAuthNo);

        RetrofitManager.createRetrofitApi().login(map)
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread())//接收线程
                .subscribe(new io.reactivex.Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ResponseBody responseBody) {

                        Gson gson = new Gson();

                        try {

                            UserInfoBean infoBean = gson.fromJson(responseBody.string(), UserInfoBean.class);

                            if ("1".equals(infoBean.getStatus())) {
                                CrashReport.setUserId(infoBean.getUid());
                                Toasty.success(LoginActivity.this, infoBean.getMsg(), Toast.LENGTH_SHORT, true).show();
                                String name = infoBean.getUname();
                                GouhuiUser.getInstance().saveUserInfo(getApplicationContext(), name, infoBean.getUid(), infoBean.getUsafe(), infoBean.getUflag());
                                JPushInterface.setAlias(LoginActivity.this, 0, infoBean.getUid());

                                updateJgMsg(infoBean.getUid());

                                // On success the bind dialog is dismissed, since the successful
                                // answer may be to a retry that the dialog started.
                                if (baseDialog != null) {
                                    baseDialog.dismiss();
                                }

                                if ("1".equals(infoBean.getIsnew())) {
                                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                                    intent.putExtra("nuser", "nuser");
                                    startActivity(intent);
                                    finish();
                                }

                                if (!TextUtils.isEmpty(from) && "helppay".equals(from)) {
                                    ActivityUtils.startActivity(ScrollingActivity.class);
                                    finish();
                                }
                                finish();
                            } else if ("0".equals(infoBean.getStatus()) || "2".equals(infoBean.getStatus()) || "3".equals(infoBean.getStatus())) {
                                Toasty.error(LoginActivity.this, infoBean.getMsg(), Toast.LENGTH_SHORT, true).show();
                            } else if ("4".equals(infoBean.getStatus())) {
                                EditText et_phone_wx = (EditText) baseDialog.findViewById(R.id.et_phone_wx);
                                et_qr = (EditText) baseDialog.findViewById(R.id.et_qr);
                                tv_get_qr = (TextView) baseDialog.findViewById(R.id.tv_get_qr);
                                tv_get_qr.setOnClickListener(v -> {
                                    if (TextUtils.isEmpty(et_phone_wx.getText().toString())) {
                                        ToastUtils.showToast(LoginActivity.this, "请输入手机号");
                                        return;
                                    } else {
                                        // A code is requested only while the label shows the first
                                        // text or the resend text, so taps during a running
                                        // countdown such as "42s" are ignored.
                                        if ("获取验证码".equals(tv_get_qr.getText().toString()) || "重新发送".equals(tv_get_qr.getText().toString())) {
                                            dopostCode(et_phone_wx.getText().toString(), "2");
                                        }
                                    }
                                });
                                TextView tv_cancle = (TextView) baseDialog.findViewById(R.id.tv_cancle);
                                tv_cancle.setOnClickListener(v -> baseDialog.dismiss());
                                TextView tv_bind = (TextView) baseDialog.findViewById(R.id.tv_bind);
                                tv_bind.setOnClickListener(v -> {
                                    if (TextUtils.isEmpty(et_phone_wx.getText().toString())) {
                                        ToastUtils.showToast(LoginActivity.this, "请输入手机号");
                                        return;
                                    }
                                    if (TextUtils.isEmpty(et_qr.getText().toString())) {
                                        ToastUtils.showToast(LoginActivity.this, "请输入验证码");
                                        return;
                                    }
                                    // phoneNo is set before the retry so that the new request
                                    // carries the bound number together with the code.
                                    phoneNo = et_phone_wx.getText().toString();
                                    if ("QQ".equals(flag)) {
                                        loginByWxQq(qqOpenId, qqAccessToken, "QQ", screenName, et_qr.getText().toString(), "");
                                    } else if ("WX".equals(flag)) {
                                        loginByWxQq(wxOpenId, wxAccessToken, "WX", "", et_qr.getText().toString(), "");
                                    } else if ("ZFB".equals(flag)) {
                                        loginByWxQq(wxOpenId, wxAccessToken, "ZFB", "", et_qr.getText().toString(), zfbAuthCode);
                                    }
                                });
                                baseDialog.show();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * app_id, pid and the other values are fixed, and the current time in milliseconds is appended
     * as target_id. authV2 blocks, so it runs on a new thread and its result map goes to the
     * handler as message 4 for parsing on the main thread.
     */
    private void getAuthResultFromAuthInfo() {
        final String orderInfo = "apiname=com.alipay.account.auth&app_id=YOUR_ALIPAY_APP_ID&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=YOUR_ALIPAY_PID&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=";

        final String info = orderInfo + TimeUtils.getNowMills();
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(LoginActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(info, true);
                Message msg = new Message();
                msg.what = 4;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    //wx登录成功发送event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginEvent(String msgEvent) {
        // Runs on the main thread for any String posted on EventBus; only "wxlogin" closes this
        // screen, and other strings are ignored.
        if (!TextUtils.isEmpty(msgEvent) && "wxlogin".equals(msgEvent)) {
            finish();
        }
    }

    /**
     * EventBus unregistration pairs with the register in initView. destroyed is set before the
     * queue is cleared, so messages that a thread posts after removeCallbacksAndMessages are still
     * ignored. MyThread is told to exit so it stops within about a second.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册
        destroyed = true;
        if (myThread != null) {
            myThread.exit = true;
            myThread = null;
        }
        handler.removeCallbacksAndMessages(null);
    }
}
