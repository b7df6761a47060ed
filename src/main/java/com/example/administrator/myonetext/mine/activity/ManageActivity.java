/*
 * Shows the account screen for a logged-in user and routes taps on its rows to other screens. Each
 * onResume checks for stored user info. With it, initshowmember fetches the profile off the main
 * thread and fills the round avatar and the name; without it, the view is reset and login opens.
 * The profile bean saved by that response is read later by the feedback tap. The logout dialog
 * clears the stored user values, sets result 89 and returns to login.
 */
package com.example.administrator.myonetext.mine.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.UpdataPeopleBean;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageActivity extends BaseActivity {

    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_uname)
    TextView tvUname;
    @BindView(R.id.ll_safe)
    LinearLayout llSafe;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.bt_exit)
    TextView btExit;
    /**
     * Shared by every navigation in onViewClicked. setClass only swaps the target screen, so the
     * phone extra added for feedback stays in this intent for later launches.
     */
    Intent intent = new Intent();
    /**
     * Set only by a state 1 profile response in initshowmember and read by the feedback branch. It
     * stays null until such a response arrives.
     */
    private UpdataPeopleBean updataPeopleBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("账户管理", "");
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs each time the screen comes back to the front, so the profile is fetched again after the
     * user returns from a screen such as MySettingActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (GouhuiUser.getInstance().hasUserInfo(this)) {
            initshowmember();
        }else{
            // Without stored user info, the default avatar and an empty name replace whatever the
            // last load showed before login opens.
            ivUser.setImageResource(R.mipmap.wd_tx);
            tvUname.setText("");
            startActivity(new Intent(ManageActivity.this,LoginActivity.class));
        }
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.ll_user, R.id.ll_safe, R.id.ll_set, R.id.ll_feedback})
    public void onViewClicked(View view) {
        // Proceeds only when RegulsrUtils.isFastClick() returns true. Any other click is dropped
        // before the login check.
        if (!RegulsrUtils.isFastClick()){return;}
        // The empty branch lets a logged-in user fall through to the switch. Anyone else is sent
        // to login and no target screen opens.
        if (GouhuiUser.getInstance().hasUserInfo(this)) {
        } else {
            startActivity(new Intent(ManageActivity.this,LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.ll_user:
                intent.setClass(this, MySettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_safe:
                intent.setClass(this, SafeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_set:
                intent.setClass(this, SetActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_feedback:
                intent.setClass(this, FeedbackActivity.class);
                // profile may not have loaded yet
                String umobphone = updataPeopleBean != null ? updataPeopleBean.getUmobphone() : null;
                intent.putExtra("phone",umobphone);
                startActivity(intent);
                break;
        }
    }

    @OnClick(R.id.bt_exit)
    public void onViewClicked() {
        showDialog();
    }

    private void showDialog() {

        new AlertDialog.Builder(this)
                .setTitle("确定要退出登录吗?")//设置对话框的标题
                //设置对话框的按钮
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logging out overwrites the four stored user fields with empty strings
                        // and blanks the WeChathelppay preference.
                        GouhuiUser.getInstance().saveUserInfo(getApplicationContext(), "", "", "","");
                        SPUtils.getInstance().put("WeChathelppay","");
                        Intent mIntent = new Intent();
                        // Result code 89 reaches the activity that started this one for a result.
                        // It is set before finish() so it goes out with this activity's close.
                        setResult(89,mIntent);
                        startActivity(new Intent(ManageActivity.this,LoginActivity.class));
                        ManageActivity.this.finish();
                    }
                }).setNegativeButton("取消", null).create().show();
    }

    private void initshowmember() {

        // The request sends the stored uid and uflag plus the appkey as plain string fields.
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUserInfo().getUid());
        map.put("uflag", getUserInfo().getUflag());
        map.put("appkey", "YOUR_APP_KEY");
        // The call runs on the io scheduler and delivers on the main thread, where the views may
        // be touched. bindToLifecycle ties the subscription to this activity.
        RetrofitManager.createRetrofitApi().personalCenter(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {
                        if (responseBody != null) {
                            Gson gson = new Gson();
                            // An OkHttp body can be read only once, so its text is kept in one
                            // string and parsed twice: by JSONObject for the state and by Gson
                            // into the bean.
                            String string = responseBody.string();
                            Log.e("string", "获取个人资料onResponse:--------------------------> " + string);
                            JSONObject jo = new JSONObject(string);
                            int state = jo.getInt("state");
                            // State 1 fills the profile. State 9 opens login, closes this screen
                            // and shows the server message. Any other state only shows that
                            // message.
                            if (state == 1) {
                                updataPeopleBean = gson.fromJson(string, UpdataPeopleBean.class);
                                Glide.with(ManageActivity.this).load(updataPeopleBean.getUpicurl())
                                        .asBitmap().centerCrop().into(new BitmapImageViewTarget(ivUser) {
                                    @Override
                                    protected void setResource(Bitmap bitmap) {
                                        RoundedBitmapDrawable circularBitmapDrawable =
                                                RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                                        circularBitmapDrawable.setCircular(true);
                                        ivUser.setImageDrawable(circularBitmapDrawable);
                                    }
                                });
                                tvUname.setText(updataPeopleBean.getUname());
                            }else if (9==state){
                                ActivityUtils.startActivity(LoginActivity.class);
                                ManageActivity.this.finish();
                                ToastUtils.showToast(ManageActivity.this,jo.getString("message"));
                            }
                            else {
                                ToastUtils.showToast(ManageActivity.this,jo.getString("message"));
                            }
                        }

                    }
                });

    }
}
