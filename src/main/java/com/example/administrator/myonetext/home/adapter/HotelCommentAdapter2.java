/*
 * Shows full hotel comments: circular avatar, name, text, type, reply count, a nine-grid of
 * photos, a star rating, a reply button and a like checkbox. convert binds each row, and toggling
 * the checkbox while logged in calls dz. dz posts a JSON like request through RetrofitManager,
 * running off the main thread and bound to the lifecycle of CommentAactivity. Clicks on the reply
 * area are passed to the adapter's child-click listener.
 */
package com.example.administrator.myonetext.home.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cb.ratingbar.CBRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.StatusMessageBean;
import com.example.administrator.myonetext.home.activity.CommentAactivity;
import com.example.administrator.myonetext.home.bean.HotelCommentBean;
import com.google.gson.Gson;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelCommentAdapter2 extends BaseQuickAdapter<HotelCommentBean.MessageBean, BaseViewHolder> {


    /**
     * Typed as CommentAactivity because hasUserInfo, getUserInfo and bindToLifecycle come from it.
     */
    CommentAactivity context;

    public HotelCommentAdapter2(int layoutResId, @Nullable List<HotelCommentBean.MessageBean> data, CommentAactivity context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelCommentBean.MessageBean item) {
        // Glide loads the avatar as a centre-cropped Bitmap, which setResource shows as a circular
        // drawable.
        Glide.with(context).load(item.getU_logourl()).asBitmap().centerCrop().into(new BitmapImageViewTarget((ImageView) helper.getView(R.id.iv_tx)) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                ((ImageView) helper.getView(R.id.iv_tx)).setImageDrawable(circularBitmapDrawable);
            }
        });
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_content, item.getPro_msg());
        helper.setText(R.id.tv_type, item.getPro_name());
        // Reply count for the row, as returned by getCommentRecoverCnt.
        helper.setText(R.id.tv_reply_num, item.getCommentRecoverCnt());
        // Each entry in getPro_pics becomes one ImageInfo that uses the same URL for thumbnail and
        // large view; the list must not be null, and an empty list gives an empty grid. The grid's
        // single-image size below is (screen width − 26dp) / 3; for example, (1080 − 78) / 3 = 334
        // px at density 3.
        List<HotelCommentBean.MessageBean.ProPicsBean> niverse = item.getPro_pics();
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        for (int i = 0; i < niverse.size(); i++) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(niverse.get(i).getNvc_Pic());
            info.setBigImageUrl(niverse.get(i).getNvc_Pic());
            imageInfo.add(info);
        }
        CBRatingBar ratingBar = helper.getView(R.id.cb_ratingbar);
        // Halves the score and truncates it to whole stars: "7" gives 3.5, then 3. A non-numeric
        // score throws NumberFormatException.
        ratingBar.setStarCount((int) (new Double(item.getPro_score()) / 2));
        ((NineGridView) helper.getView(R.id.ngv)).setAdapter(new NineGridViewClickAdapter(context, imageInfo));
        ((NineGridView) helper.getView(R.id.ngv)).setSingleImageSize((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(26)) / 3);
        // Forwards clicks on the reply area to the OnItemChildClickListener that is set on this
        // adapter.
        helper.addOnClickListener(R.id.ll_reply);
        //复用的条目先移除旧监听，避免设置选中状态时触发上一条数据的点赞
        ((CheckBox) helper.getView(R.id.cb)).setOnCheckedChangeListener(null);
        // "0" shows the box unchecked; any other value checks it. A null value would throw.
        if (item.getIsDingUser().equals("0")) {
            ((CheckBox) helper.getView(R.id.cb)).setChecked(false);
        } else {
            ((CheckBox) helper.getView(R.id.cb)).setChecked(true);
        }
        ((CheckBox) helper.getView(R.id.cb)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Logged-out toggles are flipped back. CompoundButton does not notify again during
                // its own notification, so this method is not re-entered.
                if (!context.hasUserInfo()) {
                    ToastUtils.showShort("请先登录后再进行收藏操作!");
                    ((CheckBox) helper.getView(R.id.cb)).setChecked(!isChecked);
                    return;
                }
                // Sent on both check and uncheck, with the comment's id only.
                dz(item.getI_Id());

            }
        });
    }


    /**
     * Builds and posts the like request for one comment id. getUserInfo().getUid() is read here,
     * so the caller must have confirmed a logged-in user.
     */
    public void dz(String i_id) {
        JSONObject j = new JSONObject();
        try {
            j.put("flag", "setding");
            j.put("appkey", "YOUR_APP_KEY");
            j.put("CommentOrRecoverId", i_id);
            j.put("MemberId", context.getUserInfo().getUid());
            j.put("ThumbsUpType", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON object is sent as a UTF-8 JSON request body.
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, j.toString());

        // bindToLifecycle ends the subscription with the activity's lifecycle, so no result is
        // delivered to a finished screen.
        RetrofitManager.createRetrofitApi().getHotelSet(requestBody)
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())//切换到子线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//切换到主线程更新UI
                .subscribe(new DefaultObserver<ResponseBody>() {

                    @Override
                    public void onSuccess(ResponseBody data) {
                        // Status "1" shows the server message through StatusMessageBean. Anything
                        // else, and any read or parse error, leaves the checkbox as the user set
                        // it.
                        if (data != null) {
                            try {
                                String string = data.string();
                                JSONObject jsonObject = new JSONObject(string);
                                String status = jsonObject.getString("status");
                                if ("1".equals(status))
                                    ToastUtils.showShort(new Gson().fromJson(string, StatusMessageBean.class).getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                });
    }
}
