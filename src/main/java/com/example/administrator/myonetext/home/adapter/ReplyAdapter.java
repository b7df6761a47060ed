/*
 * Lists replies with a round avatar, user name, time, text and like count, and lets a logged-in
 * user toggle a like. A tap at once flips the row's background, its count and the item's
 * ThumbsUpStatus. dz then posts the change as JSON through RetrofitManager, and the server's
 * message is toasted only when its status is "1". The host must be a ReplyActivity, because the
 * adapter calls its hasUserInfo, getUserInfo and bindToLifecycle.
 */
package com.example.administrator.myonetext.home.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.StatusMessageBean;
import com.example.administrator.myonetext.home.activity.ReplyActivity;
import com.example.administrator.myonetext.home.bean.ReplyBean;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyAdapter extends BaseQuickAdapter<ReplyBean.MessageBean,BaseViewHolder> {
    ReplyActivity context;

    public ReplyAdapter(int layoutResId, @Nullable List<ReplyBean.MessageBean> data, ReplyActivity context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyBean.MessageBean item) {
        // The avatar is loaded as a center-cropped bitmap, and setResource wraps it in a
        // RoundedBitmapDrawable set to circular, so the ImageView shows a circle instead of the
        // square bitmap.
        Glide.with(context).load(item.getChatHead()).asBitmap().centerCrop().into(new BitmapImageViewTarget((ImageView) helper.getView(R.id.iv_tx)) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                ((ImageView)helper.getView(R.id.iv_tx)).setImageDrawable(circularBitmapDrawable);
            }
        });
        helper.setText(R.id.tv_name,item.getUserName());
        helper.setText(R.id.tv_time,item.getDt_addTime());
        helper.setText(R.id.tv_content,item.getNvc_callMessage());
        helper.setText(R.id.tv_dz_num,item.getI_Ding());
        // ThumbsUpStatus "0" means not liked and gets dzzzz_zzzz; any other value, including null,
        // gets the liked background dzzz_djzt_image.
        if("0".equals(item.getThumbsUpStatus())){
            helper.getView(R.id.ll_dz).setBackground(context.getResources().getDrawable(R.drawable.dzzzz_zzzz));
        }else{
            helper.getView(R.id.ll_dz).setBackground(context.getResources().getDrawable(R.drawable.dzzz_djzt_image));
        }
        helper.getView(R.id.ll_dz).setOnClickListener(v -> {
            // Without user info the tap only shows a login prompt and changes neither the row nor
            // the server.
            if(!context.hasUserInfo()){
                ToastUtils.showShort("请先登录后再进行操作!");
                return;
            }
            if("1".equals(item.getThumbsUpStatus())){
                helper.getView(R.id.ll_dz).setBackground(context.getResources().getDrawable(R.drawable.dzzzz_zzzz));
                // The new count comes from the text on screen rather than from the item, so "5"
                // becomes "4" when unliking; text that is not a whole number throws
                // NumberFormatException here.
                int a = new Integer(((TextView) helper.getView(R.id.tv_dz_num)).getText().toString());
                helper.setText(R.id.tv_dz_num,(a-1)+"");
                item.setThumbsUpStatus("0");
            }else{
                helper.getView(R.id.ll_dz).setBackground(context.getResources().getDrawable(R.drawable.dzzz_djzt_image));
                int a = new Integer(((TextView) helper.getView(R.id.tv_dz_num)).getText().toString());
                helper.setText(R.id.tv_dz_num,(a+1)+"");
                item.setThumbsUpStatus("1");
            }
            // The request body is the same for like and unlike: the reply id, the member id and
            // ThumbsUpType "2".
            dz(item.getI_Id());
        });
    }
    /**
     * Builds the JSON body with flag "setding", the reply's id as CommentOrRecoverId and the
     * logged-in member's uid; the click handler calls this only after hasUserInfo has passed.
     */
    public void dz(String i_Id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flag", "setding");
            jsonObject.put("appkey", "YOUR_APP_KEY");
            jsonObject.put("CommentOrRecoverId", i_Id);
            jsonObject.put("MemberId", context.getUserInfo().getUid());
            jsonObject.put("ThumbsUpType", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //创建一个请求实体对象 RequestBody
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // bindToLifecycle ties the subscription to the ReplyActivity's lifecycle, so the call is
        // disposed when that lifecycle ends instead of delivering to a finished screen.
        RetrofitManager.createRetrofitApi().getHotelSet(body)
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            if (responseBody != null) {
                                String string = responseBody.string();
                                JSONObject jsonObject = new JSONObject(string);
                                // This response uses a lowercase "status" key read as a string; a
                                // missing key throws JSONException, which the catch below only
                                // prints, so no toast appears.
                                String status = jsonObject.getString("status");
                                if ("1".equals(status)) {
                                    Gson gson = new Gson();
                                    StatusMessageBean statusMessageBean = gson.fromJson(string, StatusMessageBean.class);
                                    String message = statusMessageBean.getMessage();
                                    ToastUtils.showShort(message);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
