/*
 * Shows the two message categories, system and activity, each with an unread badge. A tap opens
 * MessageActivity with a type code and title. The counts are requested from the server on every
 * onResume, and the reply's first and second entries fill the two badges.
 */
package com.example.administrator.myonetext.home.message;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.MessageActivity;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message types, each with its unread count; a type opens its list in MessageActivity.
 */
public class AllMeassageActivity extends BaseActivity {

    @BindView(R.id.ll_xtxx)
    LinearLayout llXtxx;
    @BindView(R.id.ll_hdxx)
    LinearLayout llHdxx;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_message;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("消息中心", "");
    }

    @Override
    protected void initView() {
        // Type "1" with the system title and type "2" with the activity title are passed as extras
        // to the list screen.
        llXtxx.setOnClickListener(v -> openType("1", "系统消息"));
        llHdxx.setOnClickListener(v -> openType("2", "活动消息"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts change once a list has been read, so they are fetched on every return.
        loadCounts();
    }

    private void openType(String type, String title) {
        Intent intent = new Intent(this, MessageActivity.class);
        // The extra keys "type" and "title" must match what MessageActivity reads.
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void loadCounts() {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "mymessage_PageOne");
        map.put("appkey", "YOUR_APP_KEY");
        // getUserInfo supplies the logged-in user's uid as pid and their uflag, so this needs a
        // logged-in user.
        map.put("pid", getUserInfo().getUid());
        map.put("uflag", getUserInfo().getUflag());
        map.put("type", "0");
        // bindToLifecycle disposes the request when the activity's lifecycle ends. The work runs
        // on the io scheduler and the reply is handled on the main thread.
        RetrofitManager.createRetrofitApi().homeMessage(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException, JSONException {
                        String string = body.string();
                        // Any status other than "1" returns without touching the badges, so they
                        // keep their last values.
                        if (!"1".equals(new JSONObject(string).getString("status"))) {
                            return;
                        }
                        List<MessageAllBean.MessageBean> counts = new Gson().fromJson(string, MessageAllBean.class).getMessage();
                        // Entries are matched by position: index 0 feeds the system badge and
                        // index 1 the activity badge. A reply with one entry, for example, gives
                        // the activity badge 0, which hides it.
                        showCount(tvNum1, counts.size() > 0 ? counts.get(0).getBViewCnt() : 0);
                        showCount(tvNum2, counts.size() > 1 ? counts.get(1).getBViewCnt() : 0);
                    }
                });
    }

    /**
     * Example: n = 5 shows "5" and makes the badge visible, while n = 0 or below hides it entirely
     * (GONE).
     */
    private void showCount(TextView tv, int n) {
        tv.setText(String.valueOf(n));
        tv.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
    }
}
