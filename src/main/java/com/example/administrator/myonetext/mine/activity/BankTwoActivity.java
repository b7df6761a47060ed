/*
 * Offers two ways to bind a bank card, each opening its own screen. initData fetches the member's
 * data and keeps it as chBankBean when the server reports status 1. Both click handlers in
 * initView attach that bean under "bean" and close this chooser after launching. If the fetch
 * fails, is still running or reports another status, a tap passes whatever chBankBean holds at
 * that moment, which may be null.
 */
package com.example.administrator.myonetext.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.activity.UploadDataActivity;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.jiguang.Contant;
import com.example.administrator.myonetext.mine.bean.ChBankBean;
import com.example.administrator.myonetext.utils.ProgressUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class BankTwoActivity extends BaseActivity {
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;

    @Override
    protected void initToobar() {
        setToolbarTitle("绑定银行卡","返回");
    }
    /**
     * Filled only on the success path of initData, where status is 1; it stays null otherwise.
     */
    private ChBankBean chBankBean;
    @Override
    protected void initData() {
        // The request parameters are the logged-in user's uid and uflag plus the app key, and flag
        // selects which server operation the member call performs.
        Map<String,String> map = new HashMap<>();
        map.put("flag","getmemberdlmsg");
        map.put("pid",getUserInfo().getUid());
        map.put("appkey", Contant.APPKEY);
        map.put("uflag",getUserInfo().getUflag());

        RetrofitManager.createRetrofitApi().member(map)
                .compose(ProgressUtils.<ResponseBody>applyProgressBar(this))
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                // The body is read once into a string because a ResponseBody can
                                // be consumed only once, and the same text feeds both the status
                                // check and the Gson mapping.
                                String string = responseBody.string();
                                JSONObject jsonObject = new JSONObject(string);
                                int status = jsonObject.getInt("status");
                                if (status == 1) {
                                     chBankBean = new Gson().fromJson(string, ChBankBean.class);

                                }
                            }catch (Exception e){
                                // Read or parse errors are only logged, and chBankBean keeps its
                                // previous value.
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    @Override
    protected void initView() {
        // Both handlers reuse one Intent and change only its target class, so each tap overwrites
        // the "bean" extra with the current chBankBean.
        final Intent intent = new Intent();
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(BankTwoActivity.this, KuaiQianActivity.class);
                intent.putExtra("bean",chBankBean);
                ActivityUtils.startActivity(intent);
                // finish removes this chooser, so backing out of the chosen screen skips past it.
                finish();
            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(BankTwoActivity.this, UploadDataActivity.class);
                intent.putExtra("bean",chBankBean);
                ActivityUtils.startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bta;
    }
}
