/*
 * Lists team members with name, date, a circular avatar and a selection icon. Glide loads the
 * avatar as a bitmap and center-crops it, then it is wrapped in a circular RoundedBitmapDrawable
 * before display. Taps on ll_select go to the host's item-child listener. The icon here only
 * mirrors the bean's select flag.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.TeamBean;

import java.util.List;

public class TeamAdapter extends BaseQuickAdapter<TeamBean.MessageBean, BaseViewHolder> {
    Context context;

    public TeamAdapter(Context context, int layoutResId, @Nullable List<TeamBean.MessageBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamBean.MessageBean item) {
        helper.setText(R.id.tv_name, item.getPName());
        helper.addOnClickListener(R.id.ll_select);
        helper.setText(R.id.tv_date, item.getPDate());
        ImageView ivTx = helper.getView(R.id.iv_tx);
        // asBitmap is needed because the custom target receives a Bitmap to wrap. Overriding
        // setResource replaces the default display, so the image is clipped to a circle.
        Glide.with(context).load(item.getCLogo()).asBitmap().centerCrop().into(new BitmapImageViewTarget(ivTx) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                bitmapDrawable.setCircular(true);
                ivTx.setImageDrawable(bitmapDrawable);
            }
        });
        // Shows xz when the member is selected and wxz otherwise; both branches set the icon so
        // recycled rows don't keep the old one.
        if (item.isSelect()){
            ImageView imageView = helper.getView(R.id.iv_select);
            imageView.setImageResource(R.drawable.xz);
        }else {
            ImageView imageView = helper.getView(R.id.iv_select);
            imageView.setImageResource(R.drawable.wxz);
        }
    }
}
