/*
 * Resets a forgotten password in three server calls driven by two buttons. The send button checks
 * the phone number and requests a code with Type 3. On success the code field takes focus and a
 * 60-second countdown keeps the button disabled. The complete button checks the phone, the code
 * and that both passwords match; verCode then validates the code for that phone. Given a non-zero
 * uid, changePassword sends the new password, and the screen closes when the reply's state is 1.
 */
package com.example.administrator.myonetext.activity;

import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.login.bean.AuthCodeBean;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码：手机号收验证码，验证通过后设置新密码（Login.ashx ValidCode 取 uid，再 UpdatePw）。
 */
public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.phoneNumber)
    EditText phoneNumber;
    @BindView(R.id.sendSMS)
    TextView sendSMS;
    @BindView(R.id.SMSCode)
    EditText SMSCode;
    @BindView(R.id.newPwd)
    EditText newPwd;
    @BindView(R.id.surePwd)
    EditText surePwd;
    @BindView(R.id.complete)
    TextView complete;
    /**
     * Countdown for the resend button, kept so onDestroy can cancel it; it stays null until a code
     * has been sent.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("忘记密码", "");
    }

    @Override
    protected void initView() {
        // Both password fields get the same input filter, so the text compared on completion has
        // passed identical rules.
        newPwd.setFilters(new InputFilter[]{RegulsrUtils.getInputFilterForSpace()});
        surePwd.setFilters(new InputFilter[]{RegulsrUtils.getInputFilterForSpace()});
    }

    @Override
    protected void initData() {
    }

    public void onViewClicked(View view) {
        // The phone number is read once for either button; trimming lets a number typed with
        // surrounding spaces still validate.
        String phone = phoneNumber.getText().toString().trim();
        switch (view.getId()) {
            case R.id.sendSMS:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "手机号不能为空");
                } else if (!RegulsrUtils.isMobile(phone)) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                } else {
                    sendCode(phone);
                }
                break;
            case R.id.complete:
                String code = SMSCode.getText().toString().trim();
                String pwd = newPwd.getText().toString().trim();
                // Checks run in order and stop at the first failure, so only one message appears
                // per tap.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "手机号不能为空");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(this, "验证码不能为空");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(this, "密码不能为空");
                } else if (!pwd.equals(surePwd.getText().toString().trim())) {
                    surePwd.setText("");
                    ToastUtils.showToast(this, "两次密码不一致");
                } else {
                    verCode(phone, code, pwd);
                }
                break;
        }
    }

    private void sendCode(String phone) {
        // Disabled before the request so repeated taps cannot send several codes; it is enabled
        // again on a non-"1" state or when the countdown finishes.
        sendSMS.setClickable(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "MobilePhone");
        map.put("Type", "3");
        map.put("MobilePhone", phone);
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().sendAuthCode(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        AuthCodeBean bean = new Gson().fromJson(responseBody.string(), AuthCodeBean.class);
                        ToastUtils.showToast(ForgetPasswordActivity.this, bean.getMessage());
                        // The server message is shown either way; only state "1" moves focus and
                        // starts the countdown.
                        if ("1".equals(bean.getState())) {
                            SMSCode.requestFocus();
                            startTimer();
                        } else {
                            sendSMS.setClickable(true);
                        }
                    }
                });
    }

    private void startTimer() {
        // Runs 60000 ms in ticks of 1000 ms. Integer division drops the partial second, so 59999
        // ms left shows "59s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendSMS.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                sendSMS.setText("重新发送");
                sendSMS.setClickable(true);
            }
        };
        timer.start();
    }

    /**
     * 校验验证码，回复里的 uid 是该手机号的用户（0 表示未注册）。
     */
    private void verCode(String phone, String code, final String pwd) {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "ValidCode");
        map.put("authcode", code);
        map.put("loginname", phone);
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().login(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        // optInt gives 0 when uid is absent, which is then treated the same as an
                        // unregistered number.
                        int uid = jsonObject.optInt("uid");
                        // State is checked before uid, so a failed validation shows the server's
                        // message even if a uid came back.
                        if (jsonObject.getInt("state") != 1) {
                            ToastUtils.showToast(ForgetPasswordActivity.this, jsonObject.getString("message"));
                        } else if (uid == 0) {
                            ToastUtils.showToast(ForgetPasswordActivity.this, "该手机号未注册");
                        } else {
                            // uid is passed on as its decimal string, so 1024 becomes "1024".
                            changePassword(uid + "", pwd);
                        }
                    }
                });
    }

    private void changePassword(String uid, String pwd) {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "UpdatePw");
        map.put("uid", uid);
        // pwd is the trimmed value that was already matched against the confirm field.
        map.put("loginpwd", pwd);
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().changePassword(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        ToastUtils.showToast(ForgetPasswordActivity.this, jsonObject.getString("message"));
                        // Only state 1 closes the screen; otherwise the inputs stay so the user
                        // can retry.
                        if (jsonObject.getInt("state") == 1) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
    }
}
