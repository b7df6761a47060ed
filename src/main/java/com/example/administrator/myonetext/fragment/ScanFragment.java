/*
 * Shows the signed-in user's avatar and a QR code built from the dlno value returned by the
 * personalCenter request, or a login prompt image when no user is stored. initData and
 * onHiddenChanged both check hasUserInfo, then either call initScanData or show the prompt, so the
 * data reloads each time the fragment is shown again. The scan icon opens ScanQRCodeActiviity with
 * the user's dlno, or an empty string before any successful load. The prompt image opens
 * LoginActivity.
 */
package com.example.administrator.myonetext.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.activity.ScanQRCodeActiviity;
import com.example.administrator.myonetext.bean.MyDataRes;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.utils.ZxingUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ScanFragment extends MyBaseFragment {


    @BindView(R.id.iv_sys)
    ImageView ivSys;
    @BindView(R.id.iv_tx)
    ImageView ivTx;
    @BindView(R.id.myQRCode)
    ImageView myQRCode;
    @BindView(R.id.ll_ewm)
    LinearLayout llEwm;
    @BindView(R.id.iv_no_login)
    ImageView ivNoLogin;

    Unbinder unbinder;
    /**
     * Stays null until a state 1 response arrives; the scan button checks it before reading dlno.
     */
    MyDataRes myDataRes;

    @Override
    protected int setView() {
        return R.layout.scanfragment;
    }


    @Override
    protected void initView(View view) {

        ivNoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        ivSys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity().getApplication(), ScanQRCodeActiviity.class);
                if (myDataRes == null) {
                    intent.putExtra("mydlno", "");
                } else {
                    intent.putExtra("mydlno", myDataRes.getDlno());
                }
                startActivity(intent);
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged runs only when the hidden state changes, not on first display, which
        // initData covers.
        if (!hidden) {
            if (!hasUserInfo()) {
                ivNoLogin.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the QR panel's layout space while the prompt is shown.
                llEwm.setVisibility(View.INVISIBLE);
            } else {
                initScanData();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {

        if (hasUserInfo()) {
            initScanData();
        } else {
            ivNoLogin.setVisibility(View.VISIBLE);
            llEwm.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads uid and uflag from getUserInfo, so callers must first confirm hasUserInfo.
     */
    public void initScanData() {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", getUserInfo().getUid());
        hashMap.put("appkey", "YOUR_APP_KEY");
        hashMap.put("uflag", getUserInfo().getUflag());
        RetrofitManager.createRetrofitApi()
                .personalCenter(hashMap)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {

                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        // state starts empty, so a failed read or parse matches neither branch and
                        // leaves the views as they were.
                        String state = "";
                        String json = "";
                        Gson gson = new Gson();
                        try {
                            json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            state = jsonObject.getString("state");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // State 9 only makes the login prompt visible; llEwm keeps whatever
                        // visibility it already had.
                        if ("9".equals(state)) {
                            ivNoLogin.setVisibility(View.VISIBLE);
                        } else if ("1".equals(state)) {
                            // On state 1 the QR bitmap is built from dlno, and the avatar loads
                            // from upicurl into ivTx.
                            myDataRes = gson.fromJson(json, MyDataRes.class);
                            //生成二维码
                            Bitmap bitmap = ZxingUtils.createBitmap(myDataRes.getDlno());

                            CommonUtils.imageUrl(getActivity(), myDataRes.getUpicurl(), ivTx);
                            myQRCode.setImageBitmap(bitmap);

                            // The QR panel replaces the login prompt only after both images have
                            // been set.
                            llEwm.setVisibility(View.VISIBLE);
                            ivNoLogin.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }
}
