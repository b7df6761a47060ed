/*
 * Lets a user write a reply to one comment and send it. The comment id comes from the intent in
 * initView. The toolbar's right text button checks the input and calls pj, which posts the reply
 * and closes the screen once the server answers with status "1".
 */
package com.example.administrator.myonetext.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.StatusMessageBean;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EditCommentActivity extends BaseActivity {

    @BindView(R.id.et_pj)
    EditText etPj;
    /**
     * The comment being answered, read from the "id" extra and sent as i_commentId.
     */
    String id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_eca_layout;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("我要评论","返回");
        getRightTextView().setText("评价");
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text only shows a toast, so no request is made. Whitespace-only text is
                // not empty and still goes through.
                if(!TextUtils.isEmpty(etPj.getText().toString())){
                    pj(etPj.getText().toString());
                }else{
                    ToastUtils.showShort("评价内容不能为空！");
                }
            }
        });
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {

    }

    /**
     * Posts msg as the reply text with the current user's uid. A status of "1" shows the server's
     * message and finishes the activity. Any other status, or a read or parse error, leaves the
     * screen open with the text in place.
     */
    public void pj(String msg) {
        JSONObject object = new JSONObject();
        try {
            object.put("flag", "setcommentrecover");
            object.put("appkey", "YOUR_APP_KEY");
            object.put("i_commentId", id);
            object.put("i_memberId", getUserInfo().getUid());
            object.put("nvc_callMessage", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RetrofitManager.createRetrofitApi().getHotelSet(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody t) {
                        if (t != null) {
                            try {
                                // The body is read once into json, which is reused for the status
                                // check and for Gson.
                                String json = t.string();
                                String status = new JSONObject(json).getString("status");
                                if ("1".equals(status)) {
                                    StatusMessageBean msg = new Gson().fromJson(json, StatusMessageBean.class);
                                    ToastUtils.showShort(msg.getMessage());
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }
}
