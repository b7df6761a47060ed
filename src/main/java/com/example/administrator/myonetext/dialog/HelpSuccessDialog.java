/*
 * Shows a full-screen success dialog holding a circular user image loaded from a URL and three
 * text labels. The constructor keeps the Activity and the URL. onCreate sets the layout and size,
 * then finds the views, starts the image load and wires the clicks, in that order. The shop and
 * intent labels both open ScrollingActivity and then dismiss. The close label only dismisses.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.home.activity.ScrollingActivity;

public class HelpSuccessDialog extends Dialog {
    /**
     * Kept as an Activity so Glide can tie the image request to that Activity's lifecycle, and so
     * its resources can be used for the rounded drawable.
     */
    private Activity context;
    private TextView tv_shop;
    private TextView tv_close;
    private TextView tv_intent;
    private ImageView iv_user;
    private String url;

    public HelpSuccessDialog(@NonNull Activity context, String url) {
        super(context, R.style.DialogStyleBottom);
        this.context = context;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_success_layout);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        iv_user = (ImageView) findViewById(R.id.iv_user);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_shop = (TextView) findViewById(R.id.tv_shop);
        tv_intent = (TextView) findViewById(R.id.tv_intent);
    }

    private void initData() {
        // The bitmap is center-cropped to the view first. It is then wrapped in a drawable instead
        // of being set directly, so the view shows it clipped to a circle.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(iv_user) {
            @Override

            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // setCircular makes the corner radius half the smaller side, so a square crop
                // shows as a full circle.
                circularBitmapDrawable.setCircular(true);
                iv_user.setImageDrawable(circularBitmapDrawable);
            }
        });


    }

    private void initListener() {
        tv_shop.setOnClickListener(view -> {
            // The activity is started before dismiss, so the dialog closes only after navigation
            // has been requested.
            ActivityUtils.startActivity(ScrollingActivity.class);
            dismiss();
        });
        tv_close.setOnClickListener(view -> {
            dismiss();
        });

        // This does the same as the shop label: both open ScrollingActivity and close the dialog.
        tv_intent.setOnClickListener(view -> {
            ActivityUtils.startActivity(ScrollingActivity.class);
            dismiss();
        });
    }
}
