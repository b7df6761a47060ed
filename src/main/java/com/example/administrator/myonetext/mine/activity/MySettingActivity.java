/*
 * Fetches the signed-in user's profile from personalCenter during initData and fills the avatar,
 * nickname, phone and dlno views from the reply. The nickname row opens an editor, and the name it
 * returns is posted to upemember. Both requests run on the IO scheduler, deliver on the main
 * thread and are composed with bindToLifecycle. The nickname view changes only after the server
 * answers state 1, so it keeps showing the last name the server accepted.
 */
package com.example.administrator.myonetext.mine.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.UpdataPeopleBean;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.CommonUtils;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * My profile: avatar, nickname, phone and promotion number. The nickname row opens
 * ChangeUnameActivity, whose result (code 1, "uname") is saved on the server.
 */
public class MySettingActivity extends BaseActivity {

    /**
     * Request code that pairs the editor launch with onActivityResult; the editor's result code is
     * checked there as a separate literal 1.
     */
    private static final int REQUEST_UNAME = 1;

    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.ll_uname)
    LinearLayout llUname;
    @BindView(R.id.tv_uname)
    TextView tvUname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_dlno)
    TextView tvDlno;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("个人资料", "");
    }

    @Override
    protected void initView() {
        llUname.setOnClickListener(v -> {
            // The editor opens only when RegulsrUtils.isFastClick() returns true; any other click
            // returns here.
            if (!RegulsrUtils.isFastClick()) {
                return;
            }
            Intent intent = new Intent(this, ChangeUnameActivity.class);
            intent.putExtra("title", "修改昵称");
            startActivityForResult(intent, REQUEST_UNAME);
        });
    }

    @Override
    protected void initData() {
        loadProfile();
    }

    private void loadProfile() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUserInfo().getUid());
        map.put("uflag", getUserInfo().getUflag());
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().personalCenter(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException, JSONException {
                        // A ResponseBody can be read only once, so its text is kept in a string
                        // and parsed twice: by JSONObject for state and by Gson for the bean.
                        String string = body.string();
                        JSONObject jo = new JSONObject(string);
                        // getInt throws JSONException when state is missing or not numeric, and
                        // then none of the branches runs.
                        int state = jo.getInt("state");
                        if (state == 1) {
                            // With state 1 the whole reply is mapped onto UpdataPeopleBean, and
                            // the four views are filled from it.
                            UpdataPeopleBean bean = new Gson().fromJson(string, UpdataPeopleBean.class);
                            CommonUtils.imageUrl(MySettingActivity.this, bean.getUpicurl(), ivUser);
                            tvUname.setText(bean.getUname());
                            tvPhone.setText(bean.getUmobphone());
                            tvDlno.setText(bean.getDlno());
                        } else if (state == 9) {
                            // State 9 shows the message, opens LoginActivity and closes this
                            // screen; any other state only shows the message.
                            ToastUtils.showToast(MySettingActivity.this, jo.getString("message"));
                            ActivityUtils.startActivity(LoginActivity.class);
                            finish();
                        } else {
                            ToastUtils.showToast(MySettingActivity.this, jo.getString("message"));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass. A back press returns RESULT_CANCELED (0) with no Intent, so
        // nothing is saved.
        if (requestCode == REQUEST_UNAME && resultCode == 1 && data != null) {
            saveUname(data.getStringExtra("uname"));
        }
    }

    /**
     * Sends the nickname as a JSON body with flag updatemembername; the user id goes under pid
     * here, not under uid as in loadProfile.
     */
    private void saveUname(String uname) {
        JSONObject object = new JSONObject();
        // JSONObject.put throws only for a null key or a non-finite number, so with these string
        // values the catch is not reached.
        try {
            object.put("flag", "updatemembername");
            object.put("uname", uname);
            object.put("pid", getUserInfo().getUid());
            object.put("uflag", getUserInfo().getUflag());
            object.put("appkey", "YOUR_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike loadProfile's map, this request carries the JSON text as a body with an
        // application/json UTF-8 media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RetrofitManager.createRetrofitApi().upemember(body)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody t) throws IOException, JSONException {
                        JSONObject reply = new JSONObject(t.string());
                        // The message is shown for every reply; optString gives an empty string
                        // instead of throwing when it is absent.
                        ToastUtils.showToast(MySettingActivity.this, reply.optString("message"));
                        if (reply.getInt("state") == 1) {
                            // uname is the value that was sent, so the view shows exactly the name
                            // the server accepted.
                            tvUname.setText(uname);
                        }
                    }
                });
    }
}
