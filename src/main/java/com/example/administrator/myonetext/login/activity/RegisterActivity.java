/*
 * Runs a two-step phone registration screen. Step one (llone) sends an SMS code and verifies it;
 * step two (lltwo) takes a user name and password and submits the registration, while type records
 * which step is shown so the back icon can either close the screen or return to step one. After a
 * code is sent, a MyThread posts one tick per second to handler, which counts time down on the
 * send button and restores the button when the count ends; verCode and onDestroy stop that thread
 * through its exit flag. A successful registration either logs in at once, updates the push
 * registration and closes with result 909, or opens HomeActivity, depending on the from extra.
 * Each request is a flag-keyed map sent through RetrofitManager on the io scheduler, bound to the
 * lifecycle and handled on the main thread.
 */
package com.example.administrator.myonetext.login.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.example.administrator.myonetext.HomeActivity;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.StatusAndMsgBean;
import com.example.administrator.myonetext.login.bean.AuthCodeBean;
import com.example.administrator.myonetext.login.bean.RegisterBean;
import com.example.administrator.myonetext.login.bean.UserInfoBean;
import com.example.administrator.myonetext.mine.activity.PrivacyRightsActivity;
import com.example.administrator.myonetext.myview.RegistSetView;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.llone)
    LinearLayout llone;
    @BindView(R.id.lltwo)
    LinearLayout lltwo;
    @BindView(R.id.ivbc)
    ImageView ivbc;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.finish)
    TextView finish;
    @BindView(R.id.sendsmsNum)
    TextView sendsmsNum;


    @BindView(R.id.phoneNum_rigister)
    EditText phoneNumRigister;
    @BindView(R.id.smsCode_rigist)
    EditText smsCodeRigist;
    @BindView(R.id.pwd_rigist)
    EditText pwdRigist;
    @BindView(R.id.surePwd_rigist)
    EditText surePwdRigist;
    @BindView(R.id.name_rigist)
    RegistSetView nameRigist;//用户名

    /**
     * 0：验证手机号页面，1：设置用户名密码页面
     */
    private int type = 0;
    /**
     * phoneNum and smsCode are captured when the code is verified and reused later by register, so
     * the registration is sent with the values from step one even though step two shows different
     * inputs.
     */
    private String phoneNum, smsCode, loginpwd, name, sure_Pwd;
    /**
     * Stays empty unless a non-empty dl extra arrives in initView or onNewIntent; it is sent as is
     * in the registration map.
     */
    private String dl = "";
    private int time = 60;//倒计时秒数

    @BindView(R.id.tv_ys)
    TextView tvYs;
    @BindView(R.id.tv_ys1)
    TextView tvYs1;

    /**
     * Holds the value shown on the last tick, taken before time is decremented.
     */
    int atime = 0;
    private MyThread myThread;//倒计时的线程
    /**
     * Message codes for handler: one countdown tick, and the reset that re-enables the send
     * button.
     */
    private final static int KEEP_TIME_MIN = 100;
    private final static int RESET_TIME = 101;
    /**
     * Runs on the main thread, so every change to the send button and to time happens there, while
     * MyThread only sleeps and posts messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case KEEP_TIME_MIN:
                    // Ticks from a stopped or replaced countdown thread are ignored.
                    if (msg.obj != myThread || myThread.exit) {
                        break;
                    }
                    // Post-decrement shows the old value: with time at 60 the button reads 60s and
                    // time drops to 59, so the label shows 60 down to 1 as time falls to 0.
                    atime = time--;
                    // The null check skips the label update once the bound view is gone.
                    if (atime >= 0 && sendsmsNum != null) {
                        sendsmsNum.setText(atime + "s");
                    }
                    break;
                // Sent when a thread's loop ends without being stopped, or by verCode after a
                // failed check; it also restores time to 60 for the next send.
                case RESET_TIME:
                    sendsmsNum.setText("重新发送");
                    sendsmsNum.setClickable(true);
                    time = 60;
                    break;
            }
        }
    };
    /**
     * Chooses what happens after a successful registration: the value tested in register leads to
     * an immediate login, and helppay is checked in updateJgMsg.
     */
    private String from="";

    /**
     * Only non-empty extras overwrite dl and from, so a new intent without them keeps the values
     * already held.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!TextUtils.isEmpty(intent.getStringExtra("dl"))) {
            dl = intent.getStringExtra("dl");
        }
        if(!TextUtils.isEmpty(intent.getStringExtra("from"))){
            from=intent.getStringExtra("from");
        }

    }

    /**
     * Reads the same extras as onNewIntent for the first launch, then sets up the two underlined
     * links and the name hint.
     */
    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("dl"))) {
            dl = getIntent().getStringExtra("dl");
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("from"))){
            from=getIntent().getStringExtra("from");
        }
        // Both links open PrivacyRightsActivity and differ only in the flag extra, which selects
        // the text that screen shows.
        tvYs1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线
        tvYs1.setOnClickListener(view -> {
            Intent intent=new Intent(RegisterActivity.this,PrivacyRightsActivity.class);
            intent.putExtra("flag","够惠生活平台服务协议");
            startActivity(intent);
        });
        tvYs.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线
        tvYs.setOnClickListener(view -> {
            Intent intent=new Intent(RegisterActivity.this,PrivacyRightsActivity.class);
            intent.putExtra("flag","隐私声明");
            startActivity(intent);
        });
        /**
         * 设置输入框提示
         */
        nameRigist.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    // The hint shows only while the name field has focus.
                    SpannableString spannable = new SpannableString("仅限中文、字母、数字、\"-\" 、\"_\"");
                    AbsoluteSizeSpan spanabsoluteSizeSpan = new AbsoluteSizeSpan(15, true); //提示文字大小设为15dp
                    // The span covers the whole hint, from 0 to its length, and the second
                    // argument true makes 15 a dp size rather than pixels.
                    spannable.setSpan(spanabsoluteSizeSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannedString charSequence = new SpannedString(spannable); //将其转换为SpannedString
                    nameRigist.setHint(charSequence);
                }else {
                    // An empty hint leaves the field blank once focus moves away.
                    nameRigist.setHint("");
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }


    /**
     * Single handler for the four clickable views, told apart by view id.
     */
    @OnClick({R.id.finish, R.id.ivbc, R.id.sendsmsNum, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                loginpwd = pwdRigist.getText().toString().trim();
                sure_Pwd = surePwdRigist.getText().toString().trim();
                name = nameRigist.getText().toString().trim();
                // Checks run in order: empty name, empty password, then equality with the
                // confirmation, so an empty confirmation with a filled password counts as a
                // mismatch.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(getApplicationContext(), "用户名不能为空");
                } else if (TextUtils.isEmpty(loginpwd)) {
                    ToastUtils.showToast(getApplicationContext(), "用户密码不能为空");
                } else if (loginpwd.equals(sure_Pwd)) {
                    // Disabled to block repeat taps while the request is pending. It is re-enabled
                    // in register's onSuccess or when the request fails.
                    finish.setClickable(false);
                    //点击注册
                    register(phoneNum, smsCode, name, loginpwd);
                } else {
                    // Only the confirmation field is cleared on a mismatch; the first password
                    // stays for the user to retype against.
                    surePwdRigist.setText("");
                    ToastUtils.showToast(getApplicationContext(), "前后密码不一致");
                }
                break;
            case R.id.ivbc:
                // type 0 means step one is showing, so back closes the screen; in step two it only
                // swaps the panels back and resets type.
                if (type == 0) {
                    finish();
                } else {
                    type = 0;
                    llone.setVisibility(View.VISIBLE);
                    lltwo.setVisibility(View.GONE);
                }
                break;
            case R.id.sendsmsNum:
                //发送验证码
                phoneNum = phoneNumRigister.getText().toString().trim();
                // An empty number and a number rejected by RegulsrUtils.isMobile get different
                // toasts, and neither sends a request.
                if (!TextUtils.isEmpty(phoneNum)) {
                    if (RegulsrUtils.isMobile(phoneNum)) {
                        dopostCode(phoneNum);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号");
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), "手机号码不能为空");
                }
                break;
            case R.id.tv_next:   //验证码校验
                // Stores phone and code in the fields that register reads later, before validating
                // them.
                phoneNum = phoneNumRigister.getText().toString().trim();
                smsCode = smsCodeRigist.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneNum)) {
                    if (RegulsrUtils.isMobile(phoneNum)) {
                        if (TextUtils.isEmpty(smsCode)) {
                            ToastUtils.showToast(getApplicationContext(), "验证码不能为空");
                        } else {
                            // Reached only with a non-empty code and a number that passes
                            // isMobile.
                            verCode(smsCode, phoneNum);
                        }
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号");
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), "手机号码不能为空");
                }

                break;
        }
    }

    /**
     * 获取验证码
     * @param mobile
     */
    private void dopostCode(String mobile) {
        // Requests an SMS code for mobile and, when the server accepts, starts the countdown on
        // the send button.
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "MobilePhone");
        map.put("Type", "1");
        map.put("MobilePhone", mobile);
        map.put("appkey", "YOUR_APP_KEY");
        // bindToLifecycle ties the request to this activity's lifecycle, and observeOn moves the
        // callback to the main thread so it can touch views.
        RetrofitManager.createRetrofitApi().sendAuthCode(map).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            AuthCodeBean authCodeBean = gson.fromJson(responseBody.string(), AuthCodeBean.class);
                            // State values other than 1 and 0 fall through both branches and leave
                            // the button as it is.
                            if ("1".equals(authCodeBean.getState())) {
                                Toasty.success(RegisterActivity.this, authCodeBean.getMessage(), Toast.LENGTH_SHORT, true).show();
                                // The button stays unclickable until a RESET_TIME message
                                // re-enables it or verCode handles its reply.
                                sendsmsNum.setClickable(false);
                                // A new thread replaces myThread, so ticks still posted by an
                                // older thread fail the identity check in handler and are ignored.
                                myThread = new MyThread();
                                myThread.start();
                                phoneNumRigister.clearFocus();//取消电话号码输入框焦点
                                smsCodeRigist.requestFocus();//验证码输入框获取焦点
                            } else if ("0".equals(authCodeBean.getState())) {
                                Toasty.error(RegisterActivity.this, authCodeBean.getMessage(), Toast.LENGTH_SHORT, true).show();
                                // Re-enabled so the user can try sending again after a rejected
                                // request.
                                sendsmsNum.setClickable(true);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 倒计时线程
     */
    public class MyThread extends Thread {
        /**
         * volatile so a write of true on the main thread is seen by the loop running on this
         * thread.
         */
        public volatile boolean exit = false;

        @Override
        public void run() {
            super.run();
            // time is only read here; handler decrements it, so the loop ends once the ticks bring
            // it to 0 or exit is set.
            while ((time > 0) && (!exit)) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Passing this as obj lets handler tell which thread sent the tick.
                handler.obtainMessage(KEEP_TIME_MIN, this).sendToTarget();
            }
            // A stopped thread sends no reset, so the code that stopped it decides what the button
            // shows.
            if (!exit) {
                handler.sendEmptyMessage(RESET_TIME);
            }
        }
    }

    /**
     * 校验验证码
     *
     * @param smsCode
     * @param mobile
     */
    private void verCode(String smsCode, String mobile) {
        // Checks the SMS code for mobile; on success it switches the screen to step two, otherwise
        // it ends the countdown and shows the server message.
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "ValidCode");
        map.put("authcode", smsCode);
        map.put("loginname", mobile);
        map.put("Type", "1");
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().login(map).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String body = responseBody.string();
                            JSONObject jSONObject = new JSONObject(body);
                            // getInt and getString throw when a key is missing, and the catch
                            // below then leaves the button and panels unchanged.
                            int state = jSONObject.getInt("state");
                            String message = jSONObject.getString("message");
                            // The button is made clickable again whatever the state, once both
                            // keys have been read.
                            sendsmsNum.setClickable(true);
                            if (state == 1) {
                                // Moving to step two stops the countdown and resets time and the
                                // label, so a later return to step one starts from a fresh 60.
                                llone.setVisibility(View.GONE);
                                lltwo.setVisibility(View.VISIBLE);
                                sendsmsNum.setText("获取验证码");
                                if (myThread != null) {
                                    myThread.exit = true;
                                }
                                time = 60;
                                // type 1 makes the back icon return to step one instead of
                                // closing.
                                type = 1;
                            } else {
                                if (myThread != null) {
                                    myThread.exit = true;
                                    // The reset is posted only when a countdown thread exists;
                                    // with none, the label is not changed here.
                                    handler.sendEmptyMessage(RESET_TIME);
                                }
                                ToastUtils.showToast(context, message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 点击注册
     *
     * @param phoneNum
     * @param smsCode
     * @param name
     * @param loginpwd
     */
    private void register(String phoneNum, String smsCode, String name, String loginpwd) {
        // Submits the registration with the phone and code stored at verification plus the name
        // and password just entered.
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "Register");
        map.put("please_userid", "0");
        map.put("Name", name);
        map.put("Pwd", loginpwd);
        map.put("AuthMobilePhone", phoneNum);
        map.put("NoteAuthCode", smsCode);
        map.put("WaiQingCode", "");
        map.put("dl", dl);
        map.put("appkey", "YOUR_APP_KEY");
        // doOnError re-enables the submit button when the request fails, matching the re-enable in
        // onSuccess.
        RetrofitManager.createRetrofitApi().register(map).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> finish.setClickable(true))
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        // Re-enabled before parsing, so a parse failure still leaves the button
                        // usable.
                        finish.setClickable(true);
                        try {
                            RegisterBean registerBean = gson.fromJson(responseBody.string(), RegisterBean.class);
                            // Status values other than 1 and 0 show nothing.
                            if ("1".equals(registerBean.getStatus())) {
                                Toasty.success(RegisterActivity.this, registerBean.getMsg(), Toast.LENGTH_SHORT, true).show();
                                //存储注册成功的用户名到SharedPreference
                                SPUtils.getInstance("USER_INFO").put("USER_NAME", phoneNum, true);
                                // Only the value tested here leads to an immediate login with the
                                // same phone and password; any other from opens HomeActivity with
                                // a gologin extra and closes this screen.
                                if("登录".equals(from)){
                                    login(phoneNum,loginpwd);
                                }else {
                                    Intent intent=new Intent(RegisterActivity.this,HomeActivity.class);
                                    intent.putExtra("gologin", "gologin");
                                    startActivity(intent);
                                    finish();
                                }
                            } else if ("0".equals(registerBean.getStatus())) {
                                Toasty.error(RegisterActivity.this, registerBean.getMsg(), Toast.LENGTH_SHORT, true).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 登录
     */
    private void login(String loginname,String loginpwd) {
        // Logs in with the new credentials and, on status 1, records the user for crash reports,
        // saves the session and registers the push alias before calling updateJgMsg.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("flag", "Login");
        map.put("loginname", loginname);
        map.put("loginpwd", loginpwd);
        map.put("chkRememberMe", "0");
        RetrofitManager.createRetrofitApi().login(map).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            UserInfoBean userInfoBean = gson.fromJson(responseBody.string(), UserInfoBean.class);
                            // Statuses 0, 2 and 3 show the server message, and any other value is
                            // ignored.
                            if ("1".equals(userInfoBean.getStatus())) {
                                //设置异常日志用户为当前登录的用户ID
                                CrashReport.setUserId(userInfoBean.getUid());
                                //保存登录成功的用户信息
                                GouhuiUser.getInstance().saveUserInfo(getApplicationContext(), name, userInfoBean.getUid(), userInfoBean.getUsafe(), userInfoBean.getUflag());
                                JPushInterface.setAlias(RegisterActivity.this, 0, userInfoBean.getUid()); //设置推送别名

                                // The screen is closed by updateJgMsg, so a failed login leaves it
                                // open.
                                updateJgMsg(userInfoBean.getUid());


                            } else if ("0".equals(userInfoBean.getStatus()) || "2".equals(userInfoBean.getStatus()) || "3".equals(userInfoBean.getStatus())) {
                                //登录失败
                                Toasty.error(RegisterActivity.this, userInfoBean.getMsg(), Toast.LENGTH_SHORT, true).show();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 推送信息更新
     *
     * @param uid
     */
    public void updateJgMsg(String uid) {
        // Sets isFromWeb only when from is helppay; other values leave it as it was.
        if (!TextUtils.isEmpty(from)){
            if("helppay".equals(from)){
                isFromWeb=true;
            }
        }
        // Reports the user id and platform to the server so push messages can reach this account.
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "update_jg_msg");
        map.put("pid", uid);
        map.put("type", "android");
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().login(map).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            StatusAndMsgBean statusAndMsgBean = gson.fromJson(responseBody.string(), StatusAndMsgBean.class);
                            if ("0".equals(statusAndMsgBean.getStatus())) {
                                Toasty.error(RegisterActivity.this, statusAndMsgBean.getMsg(), Toast.LENGTH_SHORT, true).show();
                            } else {
                                Toasty.success(RegisterActivity.this, statusAndMsgBean.getMsg(), Toast.LENGTH_SHORT, true).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // In finally, so the result 909 is set and the screen closes even if
                            // reading the body fails.
                            setResult(909);
                            finish();
                        }
                    }
                });
    }
    @Override
    protected void onDestroy() {
        // Unregisters from the default EventBus when the activity is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stopping the thread and clearing every queued message keeps pending ticks or resets from
        // touching views after destruction; with no thread started there is nothing to clear.
        if (myThread != null) {
            myThread.exit = true;
            handler.removeCallbacksAndMessages(null);
        }
    }
}
