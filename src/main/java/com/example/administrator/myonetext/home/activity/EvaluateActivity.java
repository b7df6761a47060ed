/*
 * Collects a review for one order and posts it as JSON. initView reads the extras and wires four
 * rating bars whose touches write into stars. It also sets up a character counter and a photo grid
 * drawn from cells. Tapping a cell goes through the permissions dispatcher to intentPhoto, which
 * remembers the cell in photoPosition; onActivityResult then puts the picked path into photos, and
 * showPhotos rebuilds cells. The toolbar's right text calls submit, which needs non-empty text,
 * doubles each star count into a score, Base64-encodes each photo and closes the screen when the
 * reply's status is "1".
 */
package com.example.administrator.myonetext.home.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.cb.ratingbar.CBRatingBar;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.adapter.PhotoCellAdapter;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.tools.BitmapBase64Util;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Review of a finished hotel booking ("orderId", room "name" extras): four star ratings (sent as
 * 0-10, two points a star), a text and up to three photos from the picker.
 */
@RuntimePermissions
public class EvaluateActivity extends BaseActivity {

    /**
     * Request code that links the picker's result in onActivityResult back to intentPhoto.
     */
    private static final int REQUEST_PHOTO = 100;
    /**
     * While photos holds fewer than this, showPhotos adds the empty add cell, so the grid never
     * has more than three cells.
     */
    private static final int MAX_PHOTOS = 3;
    /**
     * Shown as the counter's limit; submit cuts the sent text to this many characters.
     */
    private static final int MAX_TEXT = 200;

    @BindView(R.id.rv_tp)
    RecyclerView rv_tp;
    @BindView(R.id.cb_ratingbar1)
    CBRatingBar cbRatingbar1;
    @BindView(R.id.cb_ratingbar2)
    CBRatingBar cbRatingbar2;
    @BindView(R.id.cb_ratingbar3)
    CBRatingBar cbRatingbar3;
    @BindView(R.id.cb_ratingbar4)
    CBRatingBar cbRatingbar4;
    @BindView(R.id.et_show)
    EditText etShow;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.tv_name)
    TextView tv_name;

    private String orderId;
    /** Stars (1-5) of hygiene, service, facilities and location, in the order of the bars. */
    private int[] stars = {5, 5, 5, 5};
    /** Chosen photo paths; the grid shows one more, empty cell to add a photo while there is room. */
    private List<String> photos = new ArrayList<>();
    /**
     * What the adapter draws: a copy of photos plus, while there is room, one "" entry for the add
     * cell; only showPhotos changes it.
     */
    private List<String> cells = new ArrayList<>();
    private PhotoCellAdapter photoAdapter;
    /**
     * Grid position of the last tapped cell, kept because the picker's answer only arrives later
     * in onActivityResult.
     */
    private int photoPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_evaluate;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("评价", "");
        getRightTextView().setText("提交");
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setOnClickListener(v -> submit());
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        tv_name.setText(getIntent().getStringExtra("name"));
        CBRatingBar[] bars = {cbRatingbar1, cbRatingbar2, cbRatingbar3, cbRatingbar4};
        for (int i = 0; i < bars.length; i++) {
            final int index = i;
            // Each bar starts at the default five stars held in stars.
            bars[i].setStarCount(stars[i]);
            // A touch picks the star under the finger: the bar's height is one star's width.
            bars[i].setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    // The height serves as one star's width; it is at least 1, so the division
                    // below always uses a positive width even before layout.
                    int size = Math.max(1, v.getHeight());
                    // Example: height 40, touch at x 95 gives 95 / 40 = 2.375, cast to 2, plus 1 =
                    // 3 stars; touches left of the bar or past the fifth star clamp to 1 or 5.
                    stars[index] = Math.max(1, Math.min(5, (int) (event.getX() / size) + 1));
                    ((CBRatingBar) v).setStarCount(stars[index]);
                }
                // Returning true consumes every touch, so the bar's own touch handling never runs
                // and only this code sets the count.
                return true;
            });
        }
        tvShow.setText("0/" + MAX_TEXT);
        etShow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, e.g. "12/200"; nothing here stops input beyond 200,
                // so the count can go past it.
                tvShow.setText(s.length() + "/" + MAX_TEXT);
            }
        });
        // Four columns, so the three cells at most always fit in one row.
        rv_tp.setLayoutManager(new GridLayoutManager(this, 4));
        photoAdapter = new PhotoCellAdapter(this, cells);
        // The dispatcher asks for camera and storage permissions and calls intentPhoto with the
        // tapped position only once they are granted.
        photoAdapter.setOnItemClickListener((adapter, view, position) ->
                EvaluateActivityPermissionsDispatcher.intentPhotoWithPermissionCheck(this, position));
        rv_tp.setAdapter(photoAdapter);
        // Run once here so the empty add cell shows before any photo is chosen.
        showPhotos();
    }

    @Override
    protected void initData() {
    }

    private void showPhotos() {
        // cells is rebuilt from photos each time rather than edited in place, so the add cell
        // always stays last.
        cells.clear();
        cells.addAll(photos);
        if (photos.size() < MAX_PHOTOS) {
            cells.add("");
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the picker for the grid cell at position: a chosen photo replaces that cell's photo,
     * or is added when the cell is the empty one.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void intentPhoto(int position) {
        photoPosition = position;
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        // One photo per pick, so each tap fills or replaces exactly one cell.
        intent.setSelectModel(SelectModel.SINGLE);
        intent.setShowCarema(true);
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results of other requests, a cancelled pick and a missing result.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Only the first path of the picker's list is used.
        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // Example: with two photos, tapping cell 1 replaces the second photo; tapping cell 2, the
        // add cell, appends a third, and the add cell then disappears.
        if (photoPosition < photos.size()) {
            photos.set(photoPosition, paths.get(0));
        } else {
            photos.add(paths.get(0));
        }
        showPhotos();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the answer to the dispatcher so that a granted request continues into intentPhoto.
        EvaluateActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void submit() {
        String text = etShow.getText().toString().trim();
        // Text that is empty after trimming blocks the submission with a toast.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort("请输入评价内容");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("flag", "setcomment");
            object.put("appkey", "YOUR_APP_KEY");
            object.put("i_memberId", getUserInfo().getUid());
            object.put("ordersId", orderId);
            // Each score is stars times two: five stars send 10, one star sends 2.
            object.put("spScore", stars[0] * 2);
            object.put("fwScore", stars[1] * 2);
            object.put("sxScore", stars[2] * 2);
            object.put("kfScore", stars[3] * 2);
            // Example: 250 characters are cut to the first 200.
            object.put("nvc_Msg", text.length() > MAX_TEXT ? text.substring(0, MAX_TEXT) : text);
            JSONArray pics = new JSONArray();
            for (String path : photos) {
                // Each photo goes as a Base64 string, in the order of photos.
                pics.put(BitmapBase64Util.encodeBase64File2(path));
            }
            object.put("pics", pics);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole object is posted as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // The request runs on an IO thread, and the reply is handled on the main thread;
        // bindToLifecycle ties it to this activity's lifecycle.
        RetrofitManager.createRetrofitApi().getHotelSet(body)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody t) throws java.io.IOException, JSONException {
                        JSONObject reply = new JSONObject(t.string());
                        ToastUtils.showShort(reply.optString("message"));
                        // The reply's message is shown as a toast either way; only status "1"
                        // closes the screen.
                        if ("1".equals(reply.getString("status"))) {
                            finish();
                        }
                    }
                });
    }
}
