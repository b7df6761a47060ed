/*
 * Bottom sheet that shows an order's picture and number and, on the share button, hands the same
 * text and picture to the Umeng share API for WeChat. The dialog closes on a share result or on
 * cancel. A failed or cancelled share only shows a toast and leaves the dialog open.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.administrator.myonetext.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Customer service: sends the order number with the first product's picture to WeChat, where the
 * service account answers.
 */
public class WxShareDialog extends Dialog {
    private Activity context;
    private String orderNumber;
    private String picUrl;

    public WxShareDialog(Activity context, String orderNumber, String picUrl) {
        // DialogStyleBottom is the theme; the gravity and width that actually pin the sheet to the
        // bottom are set in onCreate.
        super(context, R.style.DialogStyleBottom);
        this.context = context;
        this.orderNumber = orderNumber;
        this.picUrl = picUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wx_share);
        // The window size is set after setContentView, so the sheet spans the full screen width
        // and only as much height as its layout needs.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Glide loads the picture with the activity, so the load is tied to that activity's
        // lifecycle.
        Glide.with(context).load(picUrl).into((ImageView) findViewById(R.id.iv_pic));
        ((TextView) findViewById(R.id.tv_order_number)).setText("订单号：" + orderNumber);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // Each tap builds a new ShareAction with the same text as the order label and the same
        // picture URL, so the user can tap again after an error or a cancel.
        findViewById(R.id.tv_share).setOnClickListener(v -> new ShareAction(context)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withText("订单号：" + orderNumber)
                .withMedia(new UMImage(context, picUrl))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Only a reported result closes the dialog.
                        dismiss();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShort("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("分享已取消");
                    }
                }).share());
    }
}
