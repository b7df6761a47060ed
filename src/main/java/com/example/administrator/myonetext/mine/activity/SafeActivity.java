/*
 * Account-security screen with two rows, one for changing the password and one for changing the
 * phone number. Each row opens ChangeActivity with a title and the phone number most recently
 * fetched from the personal-centre endpoint, or opens LoginActivity when no user info is stored.
 * initshowmember is called from initView and again from every onResume, which updates phone when
 * the user returns to this screen. Until the first successful reply, phone is null and is passed
 * on as null.
 */
package com.example.administrator.myonetext.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.UpdataPeopleBean;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeActivity extends BaseActivity {
    /**
     * One Intent is reused for both rows. setClass and putExtra overwrite the same keys on each
     * click, so values from an earlier click are replaced.
     */
    Intent intent = new Intent();

    @BindView(R.id.ll_change_pd)
    LinearLayout llChangePd;
    @BindView(R.id.ll_change_phone)
    LinearLayout llChangePhone;
    /**
     * Set only by a reply with state 1, and otherwise kept at its previous value.
     */
    private String phone;

    @Override
    protected void initToobar() {
        setToolbarTitle("账号安全", "");
    }

    @Override
    protected void initView() {
        initshowmember();
    }

    /**
     * Fetching again on resume makes a phone number changed in ChangeActivity show up when the
     * user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initshowmember();
    }

    @Override
    protected void initData() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe;
    }


    @OnClick({R.id.ll_change_pd, R.id.ll_change_phone})
    public void onViewClicked(View view) {
        // Clicks for which RegulsrUtils.isFastClick returns false are dropped before any
        // navigation.
        if (!RegulsrUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_change_pd:
                // Both rows go to login instead of ChangeActivity when GouhuiUser holds no user
                // info for this context.
                if (GouhuiUser.getInstance().hasUserInfo(this)) {
                    intent.setClass(this, ChangeActivity.class);
                    intent.putExtra("title", "修改密码");
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_change_phone:
                if (GouhuiUser.getInstance().hasUserInfo(this)) {
                    intent.setClass(this, ChangeActivity.class);
                    intent.putExtra("title", "更换手机号");
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    private void initshowmember() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", getUserInfo().getUid());
        paramsMap.put("uflag", getUserInfo().getUflag());
        paramsMap.put("appkey", "APP_KEY_PLACEHOLDER");
        // Runs on the io scheduler and delivers the reply on the main thread. Delivery stops when
        // the activity's lifecycle ends.
        RetrofitManager.createRetrofitApi().personalCenter(paramsMap).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {

                        // A null body is skipped, which leaves phone unchanged.
                        if (responseBody != null) {
                            Gson gson = new Gson();
                            String string = responseBody.string();
                            Log.e("string", "获取个人资料onResponse");
                            JSONObject jsonObject = new JSONObject(string);
                            // This endpoint reports its result in an int "state" field instead of
                            // a "status" string, and getInt throws if the field is missing. Only
                            // state 1 updates phone.
                            int state = jsonObject.getInt("state");
                            if (1 == state) {
                                UpdataPeopleBean peopleBean = gson.fromJson(string, UpdataPeopleBean.class);

                                phone = peopleBean.getUmobphone();
                            }
                        }
                    }

                });
    }
}
