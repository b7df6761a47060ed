/*
 * Collects a feedback type, text, optional phone and up to three pictures, posts them as one JSON
 * body, and closes the screen when the server reports success. The picture cells are the photos
 * list plus an empty add cell. Tapping any cell opens a single-choice picker, and photoPosition
 * holds the tapped index until the result returns.
 */
package com.example.administrator.myonetext.mine.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.adapter.PhotoCellAdapter;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.tools.BitmapBase64Util;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feedback: a type, a text of up to 200 characters, up to three pictures and a contact phone
 * (prefilled from the "phone" extra).
 */
public class FeedbackActivity extends BaseActivity {

    private static final int REQUEST_PHOTO = 100;
    /**
     * Cap on chosen pictures; once the list reaches this count, showPhotos stops adding the empty
     * add cell.
     */
    private static final int MAX_PHOTOS = 3;
    /**
     * Used only as the denominator of the character counter; nothing here cuts the text to this
     * length.
     */
    private static final int MAX_TEXT = 200;

    @BindView(R.id.feed_rb_one)
    RadioButton feedRbOne;
    @BindView(R.id.feed_rb_two)
    RadioButton feedRbTwo;
    @BindView(R.id.feed_rb_three)
    RadioButton feedRbThree;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.feed_et)
    EditText feedEt;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_add)
    TextView tv_add;

    private List<String> photos = new ArrayList<>();
    /**
     * What the adapter shows: the photos followed by one empty string as the add cell, rebuilt by
     * showPhotos.
     */
    private List<String> cells = new ArrayList<>();
    private PhotoCellAdapter photoAdapter;
    /**
     * Cell index of the last tap; it equals photos.size() when the add cell was tapped.
     */
    private int photoPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("意见反馈", "");
    }

    @Override
    protected void initView() {
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
        tvNumber.setText("0/" + MAX_TEXT);
        feedEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter updates after each edit; with 57 characters typed it reads 57/200.
                tvNumber.setText(s.length() + "/" + MAX_TEXT);
            }
        });
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        photoAdapter = new PhotoCellAdapter(this, cells);
        // Every cell, filled or empty, opens the picker; the result then replaces or appends a
        // picture based on this saved position.
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            photoPosition = position;
            PhotoPickerIntent intent = new PhotoPickerIntent(this);
            intent.setSelectModel(SelectModel.SINGLE);
            startActivityForResult(intent, REQUEST_PHOTO);
        });
        rvPhoto.setAdapter(photoAdapter);
        showPhotos();
        tv_add.setOnClickListener(v -> {
            // submit runs only when RegulsrUtils.isFastClick returns true.
            if (RegulsrUtils.isFastClick()) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Rebuilds cells in place, keeping the same list object that was given to the adapter. With
     * two photos the list becomes [a, b, ""]; with three, no empty cell is added, so no further
     * picture can be picked.
     */
    private void showPhotos() {
        cells.clear();
        cells.addAll(photos);
        if (photos.size() < MAX_PHOTOS) {
            cells.add("");
        }
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, cancelled picks and empty intents are ignored, and photos
        // stays unchanged.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // A tap on a filled cell swaps its picture, and a tap on the add cell appends one. With
        // photos [a, b], tapping index 0 gives [new, b] and tapping index 2 gives [a, b, new].
        if (photoPosition < photos.size()) {
            photos.set(photoPosition, paths.get(0));
        } else {
            photos.add(paths.get(0));
        }
        showPhotos();
    }

    private void submit() {
        String content = feedEt.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Content is required after trimming. The phone may be blank, but if given it must pass
        // RegulsrUtils.isMobile.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, "请输入反馈内容");
            return;
        }
        if (!TextUtils.isEmpty(phone) && !RegulsrUtils.isMobile(phone)) {
            ToastUtils.showToast(this, "请输入正确的手机号");
            return;
        }
        int checked = rg.getCheckedRadioButtonId();
        // Maps the checked button to a type code: button two gives "2" and button three gives "3".
        // The first button, or no selection at all (-1), gives "1".
        String type = checked == R.id.feed_rb_two ? "2" : checked == R.id.feed_rb_three ? "3" : "1";
        JSONObject object = new JSONObject();
        try {
            object.put("flag", "feedback");
            object.put("pid", getUserInfo().getUid());
            object.put("uflag", getUserInfo().getUflag());
            object.put("appkey", "YOUR_APP_KEY");
            object.put("type", type);
            object.put("content", content);
            object.put("phone", phone);
            JSONArray pics = new JSONArray();
            // Each picture file is read and encoded on the calling thread, in photos order, before
            // the request is built.
            for (String path : photos) {
                pics.put(BitmapBase64Util.encodeBase64File2(path));
            }
            object.put("pics", pics);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // The call runs on an IO thread and is tied to this screen's lifecycle; the reply is
        // handled on the main thread so it can show a toast and finish.
        RetrofitManager.createRetrofitApi().upemember(body)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody t) throws IOException, JSONException {
                        JSONObject reply = new JSONObject(t.string());
                        ToastUtils.showToast(FeedbackActivity.this, reply.optString("message"));
                        // The server's message is shown in every case. Only state 1 closes the
                        // screen, so on any other state the user can edit and send again.
                        if (reply.getInt("state") == 1) {
                            finish();
                        }
                    }
                });
    }
}
