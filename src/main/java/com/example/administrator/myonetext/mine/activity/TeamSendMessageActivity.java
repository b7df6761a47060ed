/*
 * Lets the user write a message to their team: it checks a title and a body, posts them with the
 * sender's details and the recipient list from the "pids" extra, and closes on success. initView
 * reads the extra and installs the send-button handler, which calls send only after validation
 * passes. send builds the form map and subscribes to RetrofitManager's memberCommon call on an io
 * thread, with results delivered on the main thread. bindToLifecycle ties the request to the
 * activity's lifecycle.
 */
package com.example.administrator.myonetext.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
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

public class TeamSendMessageActivity extends BaseActivity {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;

    /**
     * Recipient ids taken from the launching intent and sent unchanged; null if the extra was not
     * supplied.
     */
    String pids;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tsma_layout;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("我的团队","返回");
    }

    @Override
    protected void initView() {
        pids = getIntent().getStringExtra("pids");
        tvSendMessage.setOnClickListener(view ->{
            String title = etTitle.getText().toString();
            String cont = etContext.getText().toString();
            // The checks run in order (empty fields, title length, body length), and the first
            // failure shows a toast and stops. Lengths are String.length char counts: a
            // 25-character title passes and a 26-character one is rejected.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(cont)){
                ToastUtils.showToast(this,"标题内容不能为空!");
                return;
            }
            if (title.length() > 25){
                ToastUtils.showToast(this,"标题限制25字以内");
                return;
            }
            if (cont.length() > 250){
                ToastUtils.showToast(this,"内容限制250字以内");
                return;
            }
            send();
        });
    }

    @Override
    protected void initData() {

    }

    private void send(){
        Map<String, String> map = new HashMap<>();
        map.put("flag", "sendmsgmyteam");
        map.put("appkey", "YOUR_APP_KEY");
        // Sender identity and user flag come from getUserInfo() at send time, not from the intent.
        map.put("pid", getUserInfo().getUid());
        map.put("uflag", getUserInfo().getUflag());
        map.put("pids", pids);
        map.put("mailtitle", etTitle.getText().toString());
        map.put("mailcontent", etContext.getText().toString());
        RetrofitManager.createRetrofitApi().memberCommon(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody list) throws IOException {
                        if (list != null){
                            Gson gson = new Gson();
                            // ResponseBody.string() reads the whole body and closes it, so it can
                            // be read only once.
                            String json = list.string();
                            if (json != null){
                                try {
                                    JSONObject jObject = new JSONObject(json);
                                    // getInt throws JSONException if status is missing or not
                                    // numeric, and that is only logged. Any status other than 1
                                    // leaves the screen open without a toast.
                                    int status = jObject.getInt("status");
                                    if (status == 1){
                                        ToastUtils.showToast(TeamSendMessageActivity.this,"发送成功!");
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }
}
