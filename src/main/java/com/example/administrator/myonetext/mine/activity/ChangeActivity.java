/*
 * Drives a screen that verifies the user by SMS code and then either changes the account password
 * or moves the account to a new phone number, choosing the branch from the intent's title. The
 * user first requests a code for the stored phone and submits it. When verCode gets a good answer,
 * the code panel is hidden and either the password panel or the new-phone panel is shown. The
 * new-phone path sends a second code to the typed number, verifies it with show set, and then
 * calls upDateMemberdlmsg. Both countdown threads and the main-thread handler share the single
 * time field, which the handler decrements once per tick and resets to 60 when a countdown ends.
 */
package com.example.administrator.myonetext.mine.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.UpdataPeopleBean;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.login.bean.AuthCodeBean;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeActivity extends BaseActivity {
    @BindView(R.id.et_MSM)
    EditText etMSM;
    @BindView(R.id.tv_sendMSM)
    TextView tvSendMSM;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_MSM)
    LinearLayout llMSM;
    @BindView(R.id.et_npw)
    EditText etNpw;
    @BindView(R.id.et_tpw)
    EditText etTpw;
    @BindView(R.id.tv_next2)
    TextView tvNext2;
    @BindView(R.id.ll_change_pw)
    LinearLayout llChangePw;
    @BindView(R.id.tv_showphone)
    TextView tvShowphone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_MSM_phone)
    EditText etMSMPhone;
    @BindView(R.id.tv_sendMSM2)
    TextView tvSendMSM2;
    @BindView(R.id.tv_next3)
    TextView tvNext3;
    @BindView(R.id.ll_MSM_phone)
    LinearLayout llMSMPhone;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_changepw_ok)
    LinearLayout llChangepwOk;
    @BindView(R.id.ll_changeoh_ok)
    LinearLayout llChangeohOk;
    /**
     * Read from the intent; verCode compares it with the password-change title to pick the next
     * panel.
     */
    private String title;
    /**
     * Stored phone number from the intent; it must be non-null, because initData masks it with
     * replaceAll.
     */
    private String phone;
    /**
     * Seconds left on whichever countdown is running. The handler, the click handler, the send
     * callback and onDestroy write it, and both threads read it in their loop tests.
     */
    private int time = 60;
    /**
     * Kind of the last code request: "2" for the stored phone and "3" for a new phone. The send
     * callback uses it to pick which button to lock and which thread to start.
     */
    private String type = "";
    /**
     * Message codes for the handler. The _1 pair drives tvSendMSM2 from MyThread, and the _2 pair
     * drives tvSendMSM from MyThread2.
     */
    private static final int KEEP_TIME_MIN_1 = 4;
    private static final int KEEP_TIME_MIN_2 = 2;
    private static final int RESET_TIME_1 = 5;
    private static final int RESET_TIME_2 = 3;
    private MyThread2 myThread2;
    private MyThread myThread;
    /**
     * Set to true when the new-phone code is submitted. From then on, verCode sends the typed
     * phone as loginname and, on success, updates the member's phone.
     */
    private boolean show = false;
    /**
     * Filled from a successful verCode answer.
     */
    private int uid;
    private UpdataPeopleBean updataPeopleBean;

    @Override
    protected void initToobar() {
        title = getIntent().getStringExtra("title");
        phone = getIntent().getStringExtra("phone");
        setToolbarTitle(title,"");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change;
    }

    @Override
    protected void initView() {
        // setFilters replaces any filters the fields already had, so both password fields end up
        // with only the space filter from RegulsrUtils.
        etNpw.setFilters(new InputFilter[]{RegulsrUtils.getInputFilterForSpace()});
        etTpw.setFilters(new InputFilter[]{RegulsrUtils.getInputFilterForSpace()});
        //更改时光标可见
        etNpw.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    etNpw.setCursorVisible(true);
                }
                // Returning false lets the EditText handle the touch as usual, so it still gains
                // focus and places the cursor.
                return false;
            }
        });
        // Same pattern for the code field, whose cursor the tv_next click hides.
        etMSM.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    etMSM.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Keeps the first three and last four digits of an eleven-digit run and masks the middle
        // four, so 12345678901 becomes 123****8901. A string with no such digit run is shown
        // unchanged.
        String show_num = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        tvShowphone.setText("请将"+show_num+"收到的验证码输入到下面的框中");
    }

    /**
     * One handler serves the five buttons wired in ChangeActivity_ViewBinding. Each case checks
     * its inputs and returns early with a toast when one is empty or invalid, so no request is
     * made in that case.
     */
    @OnClick({R.id.tv_sendMSM, R.id.tv_next, R.id.tv_next2, R.id.tv_sendMSM2, R.id.tv_next3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sendMSM:
                type = "2";
                // Resets the shared counter before the request, so the countdown that the send
                // callback starts begins from 60.
                time = 60;
                dopostCode(phone, type);
                break;
            case R.id.tv_next:
                etMSM.setCursorVisible(false);
                String et_msm = etMSM.getText().toString().trim();
                if (TextUtils.isEmpty(et_msm)) {
                    ToastUtils.showToast(this, "验证码不能为空");
                    return;
                }
                // show is still false here unless the new-phone step already ran, so verCode
                // checks the code against the stored phone.
                verCode(etMSM.getText().toString().trim());
                break;
            case R.id.tv_next2:
                etTpw.setCursorVisible(false);
                String newPW = etNpw.getText().toString().trim();
                String trueNew = etTpw.getText().toString().trim();
                if (TextUtils.isEmpty(newPW)) {
                    ToastUtils.showToast(this, "密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(trueNew)) {
                    ToastUtils.showToast(this, "密码不能为空");
                    return;
                }
                // The two entries are compared after trimming; only an exact match sends the new
                // password.
                if (newPW.equals(trueNew)) {
                    changePW(trueNew);
                } else {
                    ToastUtils.showToast(this, "两次密码不一致");
                }
                break;
            case R.id.tv_sendMSM2:
                // Unlike the code fields, the number is read untrimmed before the mobile check.
                String newPhone = etPhone.getText().toString();
                if (TextUtils.isEmpty(newPhone)) {
                    ToastUtils.showToast(this, "手机号不能为空");
                    return;
                }
                if (!RegulsrUtils.isMobile(newPhone)) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                    return;
                }
                type = "3";
                time = 60;
                dopostCode(newPhone, type);
                break;
            case R.id.tv_next3:
                String et_msm2 = etMSMPhone.getText().toString().trim();
                if (TextUtils.isEmpty(et_msm2)) {
                    ToastUtils.showToast(this, "验证码不能为空");
                    return;
                }
                // Must be set before verCode, so the request carries the typed new number and
                // success triggers the phone update.
                show = true;
                verCode(etMSMPhone.getText().toString().trim());
                break;
        }
    }

    /**
     * Requests an SMS code of the given type for phone1. Only a state of "1" starts a countdown,
     * "0" just shows the server message, and any parse failure is printed and ignored.
     */
    private void dopostCode(final String phone1, final String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "MobilePhone");
        map.put("Type", type);
        map.put("MobilePhone", phone1);
        map.put("appkey", "YOUR_APP_KEY");

        RetrofitManager
                .createRetrofitApi()
                .sendAuthCode(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        Gson gson = new Gson();
                        try {
                            AuthCodeBean bean = gson.fromJson(response.string(), AuthCodeBean.class);
                            if ("1".equals(bean.getState())) {
                                ToastUtils.showToast(ChangeActivity.this, bean.getMessage());
                                // For type "3", any running MyThread2 is stopped first, since both
                                // threads count down the same time field; then tvSendMSM2 is
                                // locked and MyThread starts. Otherwise tvSendMSM is locked and
                                // MyThread2 starts.
                                if (type == "3") {
                                    if (myThread2 != null) {
                                        myThread2.stopM();
                                    }
                                    time = 60;
                                    // The button stays unclickable until the thread's final reset
                                    // message re-enables it.
                                    tvSendMSM2.setClickable(false);
                                    myThread = new MyThread();
                                    myThread.start();
                                } else {
                                    tvSendMSM.setClickable(false);
                                    myThread2 = new MyThread2();
                                    myThread2.start();
                                }

                            } else if ("0".equals(bean.getState())) {
                                ToastUtils.showToast(ChangeActivity.this, bean.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Posts one KEEP_TIME_MIN_1 tick per second while time is positive and stopM has not been
     * called, then posts one RESET_TIME_1 to re-enable tvSendMSM2.
     */
    public class MyThread extends Thread {
        private boolean stopMe = true;

        public void stopM() {
            stopMe = false;
        }

        @Override
        public void run() {
            super.run();
            // time only falls when the handler processes a tick, so each test sees the value left
            // by the previous tick. Starting at 60, this gives 60 ticks showing 60s down to 1s,
            // then time reaches 0 and the reset is sent.
            while (time > 0 && stopMe) {
                // 线程等待1秒
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt only cuts one sleep short; the loop keeps going.
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(KEEP_TIME_MIN_1);
            }
            handler.sendEmptyMessage(RESET_TIME_1);
        }

    }

    /**
     * Value shown on the last tick, taken before time is decremented.
     */
    int atime;

    /**
     * Same loop as MyThread, but its KEEP_TIME_MIN_2 and RESET_TIME_2 messages drive tvSendMSM
     * instead.
     */
    public class MyThread2 extends Thread {
        private boolean stopMe = true;

        public void stopM() {
            stopMe = false;
        }

        @Override
        public void run() {
            super.run();
            while (time > 0 && stopMe) {
                // 线程等待1秒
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
     * Created during construction on the activity's thread, so label updates and changes to time
     * run on the main thread while the threads only post message codes.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case KEEP_TIME_MIN_2:
                    // Post-decrement: with time at 60, the label shows 60s and time becomes 59.
                    atime = time--;
                    // The null check keeps a late tick from touching a view after unbind has
                    // cleared the fields.
                    if (tvSendMSM != null) {
                        tvSendMSM.setText(atime + "s");
                    }
                    break;
                case KEEP_TIME_MIN_1:
                    atime = time--;
                    if (tvSendMSM2 != null) {
                        tvSendMSM2.setText(atime + "s");
                    }
                    break;
                case RESET_TIME_2:
                    if (tvSendMSM != null) {
                        tvSendMSM.setText("重新发送");
                        tvSendMSM.setClickable(true);
                    }
                    // Reset here so the next send starts from a full minute.
                    time = 60;
                    break;
                case RESET_TIME_1:
                    if (tvSendMSM2 != null) {
                        tvSendMSM2.setText("重新发送");
                        tvSendMSM2.setClickable(true);
                    }
                    time = 60;
                    break;

            }

        }

    };

    /**
     * Checks an SMS code. loginname is the typed new phone when show is set, otherwise the stored
     * phone. Once parsed, the server message is toasted; on state 1 the uid is kept, the code
     * panel is hidden and the next panel is chosen by title.
     */
    private void verCode(String msm) {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "ValidCode");
        map.put("authcode", msm);
        map.put("loginname", show ? etPhone.getText().toString() : phone);
        map.put("appkey","YOUR_APP_KEY");

        RetrofitManager
                .createRetrofitApi()
                .login(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(final ResponseBody responseBody) throws IOException {
                       try {
                           String string = responseBody.string();
                           final JSONObject jsonObject = new JSONObject(string);
                           String string1 = jsonObject.getString("message");
                           ToastUtils.showToast(ChangeActivity.this, jsonObject.getString("message"));
                           int state = jsonObject.getInt("state");
                           if (state == 1) {
                               uid = jsonObject.getInt("uid");
                               llMSM.setVisibility(View.GONE);
                               // Any title other than the password-change one leads to the
                               // new-phone panel.
                               if (title.equals("修改密码")) {
                                   llChangePw.setVisibility(View.VISIBLE);
                               } else {
                                   llMSMPhone.setVisibility(View.VISIBLE);
                               }
                               // Only true on the second verification, for the new number, which
                               // then triggers the phone update.
                               if (show) {
                                   upDateMemberdlmsg(etPhone.getText().toString());
                               }
                           }
                       }catch (Exception e){
                           e.printStackTrace();
                       }
                    }
                });
    }



    /**
     * Sends the new password with the uid from getUserInfo. On state 1 it shows the done panel and
     * closes this screen, SafeActivity and ManageActivity through appManager. It then blanks the
     * saved user info, sets result 0x59 and opens LoginActivity so the user logs in again.
     */
    private void changePW(String newPW) {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "UpdatePw");
        map.put("uid", getUserInfo().getUid());
        map.put("loginpwd", newPW);
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager
                .createRetrofitApi()
                .login(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(final ResponseBody responseBody) throws IOException {
                        try {
                            String string = responseBody.string();
                            final JSONObject jsonObject = new JSONObject(string);
                            String string1 = jsonObject.getString("message");
                            ToastUtils.showToast(ChangeActivity.this, jsonObject.getString("message"));
                            int state = jsonObject.getInt("state");
                            if (state == 1) {
                                llMSM.setVisibility(View.GONE);
                                llChangePw.setVisibility(View.GONE);
                                llAll.setVisibility(View.GONE);
                                llChangepwOk.setVisibility(View.VISIBLE);
                                appManager.finishActivity(ChangeActivity.this);
                                appManager.finishActivity(SafeActivity.class);
                                appManager.finishActivity(ManageActivity.class);
                                // Blanking all four stored values logs the user out locally, which
                                // is why the login screen is opened next.
                                GouhuiUser.getInstance().saveUserInfo(getApplicationContext(), "", "", "", "");
                                Intent intent = new Intent();
                                setResult(0x59, intent);
                                Intent intent1 = new Intent(ChangeActivity.this, LoginActivity.class);
                                startActivity(intent1);
                                finish();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts the new phone as a JSON body with the member's uid as pid plus uflag. On state 1 the
     * whole form is replaced by the phone-changed panel; otherwise only the server message is
     * shown.
     */
    private void upDateMemberdlmsg(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flag", "updatememberphone");
            jsonObject.put("phone", phone);
            jsonObject.put("pid", getUserInfo().getUid());
            jsonObject.put("uflag", getUserInfo().getUflag());
            jsonObject.put("appkey", "YOUR_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager
                .createRetrofitApi()
                .upemember(body)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        // string() is read outside the try, so an IOException from it goes to the
                        // method's throws clause instead of being caught here.
                        String string = responseBody.string();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            int state = jsonObject.getInt("state");
                            if (state==1){
                                ToastUtils.showToast(context, jsonObject.getString("message"));
                                llAll.setVisibility(View.GONE);
                                llChangeohOk.setVisibility(View.VISIBLE);
                            }else {
                                ToastUtils.showToast(context, jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Zeroing time ends a running countdown loop after its current sleep, so the thread then
        // posts its reset message and stops.
        time = 0;
    }


}
