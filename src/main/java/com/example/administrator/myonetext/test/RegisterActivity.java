/*
 * Runs a two-step phone registration screen: the first panel takes a phone number and an SMS code,
 * and the second takes a user name and a password entered twice. Taps go through onViewClicked,
 * which checks the input and calls dopostCode, verCode or register; each request runs on the io
 * scheduler and its result is handled on the main thread. A successful register chains into login
 * and then updateJgMsg, which closes the screen. A MyThread worker drives the resend countdown by
 * posting messages to handler, and the two share the time field, which verCode, handler and
 * onDestroy reset or stop.
 */
package com.example.administrator.myonetext.test;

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
import com.example.administrator.myonetext.utils.ProgressUtils;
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

/**
 * Screen state lives in fields and is not saved across recreation: phoneNum and smsCode are
 * captured at the tv_next step and reused later by register.
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.finish)
    TextView finish;
    @BindView(R.id.tv_ys)
    TextView tvYs;
    @BindView(R.id.llone)
    LinearLayout llone;
    @BindView(R.id.lltwo)
    LinearLayout lltwo;
    @BindView(R.id.ivbc)
    ImageView ivbc;
    @BindView(R.id.phoneNum_rigister)
    EditText phoneNumRigister;
    @BindView(R.id.sendsmsNum)
    TextView sendsmsNum;
    @BindView(R.id.smsCode_rigist)
    EditText smsCodeRigist;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.name_rigist)
    RegistSetView nameRigist;
    @BindView(R.id.pwd_rigist)
    EditText pwdRigist;
    @BindView(R.id.surePwd_rigist)
    EditText surePwdRigist;
    @BindView(R.id.tv_ys1)
    TextView tvYs1;


    /**
     * Sent as the appkey parameter by dopostCode, verCode, register and updateJgMsg; the login
     * request does not add it.
     */
    private static final String APPKEY = "YOUR_APP_KEY";
    private String phoneNum, smsCode, sure_Pwd, name, loginpwd;
    /**
     * Holds 0 while the phone/SMS panel (llone) is shown and 1 after verCode succeeds and shows
     * lltwo; the ivbc back button reads it to choose between closing the screen and returning to
     * the first panel.
     */
    private int type = 0;
    /**
     * Value from the dl intent extra, forwarded unchanged as the dl field of the register request;
     * stays an empty string when no extra was given.
     */
    private String dl = "";
    /**
     * Seconds left on the resend countdown. MyThread reads it to decide when to stop, while
     * handler decrements it on the main thread; it is reset to 60 on RESET_TIME and after a
     * successful verCode.
     */
    private int time = 60;
    /**
     * Value shown on the button; it takes time before the decrement, so a countdown starting at 60
     * shows 60s down to 1s.
     */
    int atime = 0;
    /**
     * Message codes for handler: KEEP_TIME_MIN advances the countdown by one second, and
     * RESET_TIME restores the resend button.
     */
    private static final int KEEP_TIME_MIN = 100;
    private static final int RESET_TIME = 101;
    private MyThread myThread;

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case KEEP_TIME_MIN:
                    // Post-decrement: atime gets the value before time drops by one, e.g. time 60
                    // gives atime 60 and leaves time at 59.
                    atime = time--;
                    // The null check keeps a queued tick from touching the view if the field has
                    // been cleared before the tick arrives.
                    if(atime>=0&&sendsmsNum!=null){
                        sendsmsNum.setText(atime+"s");
                    }
                    break;
                case RESET_TIME:
                    // Reached when the countdown hits zero or verCode rejects the code; makes the
                    // button tappable again and restarts the count at 60 for the next send.
                    sendsmsNum.setText("重新发送");
                    sendsmsNum.setClickable(true);
                    time = 60;
                    break;

            }
        }

    };
    /**
     * Caller tag from the from extra; updateJgMsg compares it with helppay and with a fixed
     * literal to set isFromWeb and to decide whether to open HomeActivity before finishing.
     */
    private String from ="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(!TextUtils.isEmpty(intent.getStringExtra("dl"))){
            dl = intent.getStringExtra("dl");
        }
        if(!TextUtils.isEmpty(intent.getStringExtra("from"))){
            from = intent.getStringExtra("from");
        }
    }

    @Override
    protected void initView() {
        // Same rule as onNewIntent: an empty or missing extra leaves the field at its initial
        // empty string.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("dl"))){
            dl = getIntent().getStringExtra("dl");
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("from"))){
            from = getIntent().getStringExtra("from");
        }

        // Both underlined links open PrivacyRightsActivity, each passing its own flag extra
        // string.
        tvYs1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvYs1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this,PrivacyRightsActivity.class);
                intent.putExtra("flag","够惠生活平台服务协议");
                startActivity(intent);
            }
        });

        tvYs.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this,PrivacyRightsActivity.class);
                intent.putExtra("flag","隐私声明");
                startActivity(intent);
            }
        });

        // The format hint appears only while the field has focus, and the span sets it to 15 dip
        // across the whole text so its size is set apart from the field's own text size.
        nameRigist.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    SpannableString ss = new SpannableString("仅限中文、字母、数字、\"-\" 、\"_\"");
                    //单独设置提示文字字号大小
                    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
                    ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nameRigist.setHint(new SpannedString(ss));
                } else {
                    nameRigist.setHint("");
                }
            }
        });
    }

    /**
     * Dispatches the four bound views; finish here is the register button on the second panel, not
     * the Activity method of the same name.
     */
    @OnClick({R.id.finish,  R.id.ivbc, R.id.sendsmsNum, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                // Checks run in order: empty name, then empty password, then equality with the
                // confirmation. Only a match sends register, using the phoneNum and smsCode stored
                // at the tv_next step; a mismatch clears only the confirmation field.
                loginpwd = pwdRigist.getText().toString().trim();
                sure_Pwd = surePwdRigist.getText().toString().trim();
                name = nameRigist.getText().toString().trim();
                if(TextUtils.isEmpty(name)){
                    ToastUtils.showToast(getApplicationContext(), "用户名不能为空");
                }else if(TextUtils.isEmpty(loginpwd)){
                    ToastUtils.showToast(getApplicationContext(), "用户密码不能为空");
                }else if(loginpwd.equals(sure_Pwd)){
                    // Disabled until the register request succeeds or fails, so repeated taps do
                    // not send duplicate registrations.
                    finish.setClickable(false);
                    register(phoneNum,smsCode,name,loginpwd);
                }else{
                    surePwdRigist.setText("");
                    ToastUtils.showToast(getApplicationContext(), "前后密码不一致");
                }
                break;
            case R.id.ivbc:
                // With type 0 the first panel is showing, so back closes the screen; otherwise it
                // returns to the first panel without clearing any fields.
                if(type==0){
                    finish();
                }else{
                    type = 0;
                    llone.setVisibility(View.VISIBLE);
                    lltwo.setVisibility(View.GONE);
                }

                break;
            case R.id.sendsmsNum:
                // An empty number and a number that RegulsrUtils.isMobile rejects each get their
                // own toast; only a passing number sends the code request.
                phoneNum = phoneNumRigister.getText().toString().trim();
                if(TextUtils.isEmpty(phoneNum)){
                    ToastUtils.showToast(getApplicationContext(), "手机号码不能为空");
                }else{
                    if(RegulsrUtils.isMobile(phoneNum)) {
                        dopostCode(phoneNum);
                    }else{
                        ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号");
                    }
                }
                break;
            case R.id.tv_next:
                // Reads both fields fresh and stores them in phoneNum and smsCode for register to
                // reuse; the checks run as non-empty number, valid number, non-empty code, then
                // verCode.
                phoneNum = phoneNumRigister.getText().toString().trim();
                smsCode = smsCodeRigist.getText().toString().trim();

                if(!TextUtils.isEmpty(phoneNum)){

                    if(RegulsrUtils.isMobile(phoneNum)) {
                        if(!TextUtils.isEmpty(smsCode)){
                            verCode(smsCode,phoneNum);
                        }else{
                            ToastUtils.showToast(getApplicationContext(), "验证码不能为空");
                        }
                    }else{
                        ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号");
                    }

                }else{
                    ToastUtils.showToast(getApplicationContext(), "手机号码不能为空");
                }
                break;
        }
    }

    /**
     * Requests an SMS code with Type 1 and parses the reply as AuthCodeBean. State 1 shows the
     * server message, locks the button, starts a new MyThread countdown and moves focus to the
     * code field; state 0 shows the error and keeps the button tappable; any other state does
     * nothing.
     */
    private void dopostCode(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "MobilePhone");
        map.put("Type", "1");
        map.put("MobilePhone", phone);
        map.put("appkey", APPKEY);
        RetrofitManager
                .createRetrofitApi()
                .sendAuthCode(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        Gson gson = new Gson();
                        try {
                            AuthCodeBean bean = gson.fromJson(body.string(), AuthCodeBean.class);
                            if ("1".equals(bean.getState())) {
                                Toasty.success(RegisterActivity.this,bean.getMessage() , Toast.LENGTH_SHORT, true).show();
                                sendsmsNum.setClickable(false);
                                myThread = new MyThread();
                                myThread.start();
                                phoneNumRigister.clearFocus();
                                smsCodeRigist.requestFocus();
                            } else if ("0".equals(bean.getState())) {
                                Toasty.error(RegisterActivity.this,bean.getMessage() , Toast.LENGTH_SHORT, true).show();
                                sendsmsNum.setClickable(true);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Checks the code through the login endpoint with flag ValidCode, reading state and message
     * straight from the JSON instead of through a bean.
     */
    private void verCode(String authCode, String loginName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "ValidCode");
        map.put("authcode", authCode);
        map.put("loginname", loginName);
        map.put("Type", "1");
        map.put("appkey", APPKEY);
        RetrofitManager
                .createRetrofitApi()
                .login(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        try {
                            String s = body.string();
                            JSONObject jsonObject = new JSONObject(s);
                            int state = jsonObject.getInt("state");
                            String message = jsonObject.getString("message");
                            // The button is made tappable before the state is checked, so both
                            // outcomes leave it enabled.
                            sendsmsNum.setClickable(true);
                            if (1==state) {
                                llone.setVisibility(View.GONE);
                                lltwo.setVisibility(View.VISIBLE);
                                sendsmsNum.setText("获取验证码");
                                // Stops the running countdown and drops ticks already queued, so a
                                // late tick does not overwrite the label set just above.
                                if (myThread != null) {
                                    myThread.exit = true;
                                    handler.removeMessages(KEEP_TIME_MIN);
                                }
                                time = 60;
                                // type 1 makes ivbc return to the first panel instead of closing
                                // the screen.
                                type = 1;
                            } else  {
                                if (myThread != null) {
                                    myThread.exit = true;
                                    // On a rejected code the countdown stops and RESET_TIME at
                                    // once restores the button label and the count; if no thread
                                    // was ever started, the label is left unchanged.
                                    handler.sendEmptyMessage(RESET_TIME);
                                }
                                ToastUtils.showToast(context, "" + message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * please_userid is fixed at 0 and WaiQingCode is sent empty; dl carries the value read from
     * the intent.
     */
    private void register(String phone,String authCode,String name,String loginpwd) {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "Register");
        map.put("please_userid", "0");
        map.put("Name", name);
        map.put("Pwd", loginpwd);
        map.put("AuthMobilePhone",phone);
        map.put("NoteAuthCode", authCode);
        map.put("WaiQingCode", "");
        map.put("dl",dl);

        map.put("appkey", APPKEY);
        RetrofitManager
                .createRetrofitApi()
                .register(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> finish.setClickable(true))
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        Gson gson = new Gson();
                        finish.setClickable(true);
                        try {
                            RegisterBean bean = gson.fromJson(body.string(), RegisterBean.class);
                            // Status 1 logs in with the same name and password; status 0 shows the
                            // server message; other statuses change nothing except the button.
                            if ("1".equals(bean.getStatus())) {
                                Toasty.success(RegisterActivity.this,bean.getMsg() , Toast.LENGTH_SHORT, true).show();
                                login(name,loginpwd);
                            } else if ("0".equals(bean.getStatus())) {
                                Toasty.error(RegisterActivity.this,bean.getMsg() , Toast.LENGTH_SHORT, true).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Stores the name under USER_NAME in the USER_INFO preferences with a synchronous commit
     * before sending, so it is saved even if the login then fails. ProgressUtils shows progress
     * while the request runs.
     */
    private void login(String name,String loginpwd) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("flag", "Login");
        map.put("loginname", name);
        map.put("loginpwd", loginpwd);
        map.put("chkRememberMe", "0");
        SPUtils.getInstance("USER_INFO").put("USER_NAME", name, true);
        RetrofitManager
                .createRetrofitApi()
                .login(map)
                .compose(bindToLifecycle())
                .compose(ProgressUtils.<ResponseBody>applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        UserInfoBean bean;
                        Gson gson = new Gson();
                        try {
                            bean = gson.fromJson(body.string(), UserInfoBean.class);
                            // Status 1 sets the uid for crash reporting, saves the user through
                            // GouhuiUser, sets the push alias with sequence 0 and then calls
                            // updateJgMsg, which closes the screen; statuses 0, 2 and 3 show the
                            // server message and leave the screen open.
                            if ("1".equals(bean.getStatus())) {
                                CrashReport.setUserId(bean.getUid());
                                GouhuiUser.getInstance().saveUserInfo(getApplicationContext(), name, bean.getUid(), bean.getUsafe(), bean.getUflag());
                                JPushInterface.setAlias(RegisterActivity.this,0,bean.getUid());
                                updateJgMsg(bean.getUid());
                            } else if ("0".equals(bean.getStatus()) || "2".equals(bean.getStatus()) || "3".equals(bean.getStatus())) {
                                Toasty.error(RegisterActivity.this,bean.getMsg() , Toast.LENGTH_SHORT, true).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



    /**
     * Sends the uid to the server with type android; isFromWeb, an inherited field, is set to true
     * when from is helppay.
     */
    public void updateJgMsg(String uid) {
        if (!TextUtils.isEmpty(from)&&"helppay".equals(from)){
            isFromWeb = true;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "update_jg_msg");
        map.put("pid", uid);
        map.put("type", "android");
        map.put("appkey", APPKEY);
        RetrofitManager
                .createRetrofitApi()
                .login(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        Gson gson = new Gson();
                        StatusAndMsgBean bean;
                        try {
                            bean = gson.fromJson(body.string(), StatusAndMsgBean.class);
                            if ("0".equals(bean.getStatus())) {
                                Toasty.error(RegisterActivity.this,bean.getMsg() , Toast.LENGTH_SHORT, true).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if ("登录".equals(from)) {
                                setResult(909);
                                Intent intent1 = new Intent(RegisterActivity.this, HomeActivity.class);
                                intent1.putExtra("nuser","nuser");
                                startActivity(intent1);
                            }
                            finish();
                        }
                    }
                });
    }


    /**
     * Sleeps one second per tick on its own thread and posts to handler, which does the decrement
     * and the view update on the main thread. exit is volatile so that a stop set from the main
     * thread is seen by the loop; it is checked before each post and before the final RESET_TIME,
     * so a stopped thread posts nothing more.
     */
    public class MyThread extends Thread {

        public volatile boolean exit = false;

        @Override
        public void run() {
            super.run();

            while (time > 0 && !exit) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!exit) {
                    handler.sendEmptyMessage(KEEP_TIME_MIN);
                }
            }
            if (!exit) {
                handler.sendEmptyMessage(RESET_TIME);
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(myThread!=null){
            myThread.exit = true;
            handler.removeCallbacksAndMessages(null);
        }
    }
}
