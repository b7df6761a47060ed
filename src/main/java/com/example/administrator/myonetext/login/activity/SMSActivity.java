/*
 * Signs a user in with a phone number and an SMS code. A click on the send-code view checks the
 * number, starts a countdown thread that ticks once a second, and asks the server for a code. The
 * thread posts messages to a main-thread Handler, which writes the seconds left into that view and
 * re-enables it when the count ends or the server refuses. A click on login checks both fields and
 * posts a login request. On success it saves the user, sets the push alias and registers the push
 * id, and that last reply finishes the activity with result 102.
 */
package com.example.administrator.myonetext.login.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.StatusAndMsgBean;
import com.example.administrator.myonetext.login.bean.AuthCodeBean;
import com.example.administrator.myonetext.login.bean.UserInfoBean;
import com.example.administrator.myonetext.utils.ProgressUtils;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

/**
 * 手机验证页面
 */

public class SMSActivity extends BaseActivity {


    @BindView(R.id.iv_bc)
    ImageView ivBc;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.fpw)
    TextView tv_code;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Holds the trimmed number read on the latest send-code or login click.
     */
    private String mobilePhon;
    MyThread myThread=null;
    /**
     * Message codes for the handler: one countdown tick, or a reset of the send-code view.
     */
    private static final int KEEP_TIME_MIN=100;
    private static final int RESET_TIME=101;
    /**
     * Seconds left in the countdown. The countdown thread reads it as its loop condition, and the
     * handler counts it down and resets it.
     */
    private int time = 60;
    /**
     * Holds the value shown by the latest tick.
     */
    int atime;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
      @Override
      public void handleMessage(Message msg) {
          switch (msg.what){
              case KEEP_TIME_MIN:
                  // The null check skips a message that arrives after the binding has cleared the
                  // view.
                  if (tv_code!=null){
                   // The post-decrement shows the value before counting down. The first tick
                   // displays 60s and leaves time at 59, and the sixtieth displays 1s and leaves
                   // 0, which ends the thread's loop.
                   atime = time--;
                      tv_code.setText(atime+"s");
                  }
                  break;
              case RESET_TIME:
                  if (tv_code!=null){
                      tv_code.setText("重新发送");
                      tv_code.setClickable(true);
                      // Putting 60 back lets the next send start a full countdown.
                      time=60;
                  }
                  break;
          }

        super.handleMessage(msg);
      }
    };
    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Fills in the number that login stored in USER_INFO before its request, so the last
        // number tried comes back on the next visit.
        if (SPUtils.getInstance("USER_INFO") != null && !TextUtils.isEmpty(SPUtils.getInstance("USER_INFO").getString("USER_PHONE"))) {
            etPhone.setText(SPUtils.getInstance("USER_INFO").getString("USER_PHONE"));
        }

    }


    @OnClick({R.id.iv_bc, R.id.tv_login,R.id.fpw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bc:
                finish();
                break;
            case R.id.fpw:
                // An empty or badly formed number only shows a toast; no countdown or request
                // starts.
                mobilePhon = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mobilePhon)){
                    ToastUtils.showToast(getApplicationContext(),"手机号不能为空");
                }else if(!RegulsrUtils.isMobile(mobilePhon)){
                    ToastUtils.showToast(getApplicationContext(),"请输入正确的手机号");
                }else {
                        dopostCode(mobilePhon);
                }
                break;
            case R.id.tv_login:
                mobilePhon = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mobilePhon)){
                    ToastUtils.showToast(getApplicationContext(),"手机号不能为空");
                }else if(!RegulsrUtils.isMobile(mobilePhon)){
                    ToastUtils.showToast(getApplicationContext(),"请输入正确的手机号");
                }else if (TextUtils.isEmpty(etVcode.getText().toString())) {
                    ToastUtils.showToast(SMSActivity.this, "请输入验证码");
                } else {
                    // Blocks repeat taps while the request runs; onSuccess or onError makes the
                    // button clickable again.
                    tvLogin.setClickable(false);
                    login();
                    KeyboardUtils.hideSoftInput(this);
                }
                break;
        }
    }

    /**
     * Builds the phone-login form and posts it. The request is bound to the activity lifecycle and
     * shows a progress bar while it runs. It is subscribed on an io thread and observed on the
     * main thread so the callbacks can touch views.
     */
    private void login() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("flag", "LoginPhone");
        map.put("loginname", etPhone.getText().toString());
        map.put("authcode", etVcode.getText().toString());
        map.put("appkey", "YOUR_APP_KEY");
        // The number is saved before the server answers, so a failed attempt is still filled in
        // next time.
        SPUtils.getInstance("USER_INFO").put("USER_PHONE", etPhone.getText().toString(), true);
        RetrofitManager.createRetrofitApi().login(map).
                compose(bindToLifecycle()).
                compose(ProgressUtils.<ResponseBody>applyProgressBar(SMSActivity.this)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        // The button is re-enabled before parsing, so a malformed body still
                        // leaves it usable.
                        tvLogin.setClickable(true);
                        try {
                            UserInfoBean userInfoBean = gson.fromJson(responseBody.string(), UserInfoBean.class);
                            String status = userInfoBean.getStatus();
                            String msg = userInfoBean.getMsg();
                            // Status 1 is success. Statuses 0, 2 and 3 show the server message as
                            // an error, and any other status shows nothing and stays on the
                            // screen.
                            if ("1".equals(status)) {
                                Toasty.success(SMSActivity.this, msg, Toast.LENGTH_SHORT, true).show();
                                String phone = userInfoBean.getUname();
                                GouhuiUser.getInstance().saveUserInfo(getApplicationContext(), phone, userInfoBean.getUid(),
                                        userInfoBean.getUsafe(), userInfoBean.getUflag());
                                //极光推送设置标签alias
                                JPushInterface.setAlias(SMSActivity.this, 0, userInfoBean.getUid());
                                // The same user id serves as the push alias and as the id sent by
                                // updateJgMsg, whose reply closes this screen.
                                updateJgMsg(userInfoBean.getUid());
                            }else if ("0".equals(status)||"2".equals(status)||"3".equals(status)){
                                Toasty.error(SMSActivity.this,msg,Toast.LENGTH_SHORT,true).show();
                            }

                        } catch (Exception e) {
                            // A read or parse failure is only printed, and the user stays on this
                            // screen.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvLogin.setClickable(true);
                    }
                });
    }
    /**
     * The send-code view is disabled and the countdown started before the request goes out, so the
     * view stays locked during the network call too.
     */
    private void dopostCode(String phoneNum) {
        tv_code.setClickable(false);
        myThread = new MyThread();
        myThread.start();
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "MobilePhone");
        map.put("Type", "3");
        map.put("MobilePhone",phoneNum);
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().sendAuthCode(map).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            AuthCodeBean authCodeBean = gson.fromJson(responseBody.string(), AuthCodeBean.class);
                            String state = authCodeBean.getState();
                            String message = authCodeBean.getMessage();
                            if ("1".equals(state)) {
                                Toasty.success(SMSActivity.this, message, Toast.LENGTH_SHORT, true).show();
                            }else if ("0".equals(state)){
                                // State 0 stops the countdown through exit and posts a reset at
                                // once so the user can ask again. The thread posts one more reset
                                // when its loop sees exit, and that reset writes the same values.
                                myThread.exit=true;
                                handler.sendEmptyMessage(RESET_TIME);
                                Toasty.error(SMSActivity.this, message, Toast.LENGTH_SHORT, true).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Sleeps a second and posts a tick until time reaches 0 or exit is set, then posts a reset. It
     * only reads time and leaves all changes to the handler.
     */
    public class MyThread extends  Thread{
        /**
         * volatile, so the loop sees on its next check an exit set on the main thread by a state 0
         * reply or by onDestroy.
         */
        public volatile boolean exit=false;
        @Override
        public void run() {
            super.run();
            while (time >0 && !exit){
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt is only printed, and the loop still posts that tick.
                    e.printStackTrace();
                }
                        handler.sendEmptyMessage(KEEP_TIME_MIN);
                    }
            handler.sendEmptyMessage(RESET_TIME);
                }
            }

    /**
     * Registers the user's push id with the server through the login endpoint, using flag
     * update_jg_msg. Any successful response ends with result 102 and finish; status 0 first shows
     * the server message.
     */
    public void updateJgMsg(String userID){
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "update_jg_msg");
        map.put("pid", userID);
        map.put("type", "android");
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().login(map).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>(){
            @Override
            public void onSuccess(ResponseBody responseBody) {
                Gson gson = new Gson();

                try {
                    StatusAndMsgBean statusAndMsgBean = gson.fromJson(responseBody.string(), StatusAndMsgBean.class);
                    String status = statusAndMsgBean.getStatus();
                    String msg = statusAndMsgBean.getMsg();
                    if ("0".equals(status)){
                        Toasty.error(SMSActivity.this,msg,Toast.LENGTH_SHORT,true).show();
                    }
                } catch (Exception e) {
                    // A parse failure is printed, and the code still reaches the result and finish
                    // below.
                    e.printStackTrace();
                }
                setResult(102);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting exit lets the thread leave its loop after its current sleep, and it then posts
        // one last reset message.
        if (myThread!=null){
            myThread.exit=true;
            myThread = null;
        }
    }
}
