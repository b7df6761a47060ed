/*
 * Binds helper-payment records as rows with the member name, the paid amount after a + sign, and a
 * round avatar. Glide fetches the avatar as a center-cropped bitmap, which is wrapped in a
 * circular drawable before it reaches the ImageView.
 */
package com.example.administrator.myonetext.home.adapter;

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
import com.example.administrator.myonetext.home.bean.HelpPayMsgBean;

import java.util.List;

public class HelpFriendAdapter extends BaseQuickAdapter<HelpPayMsgBean.MsgBean,BaseViewHolder> {


    private final Context context;

    public HelpFriendAdapter(int layoutResId, @Nullable List<HelpPayMsgBean.MsgBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpPayMsgBean.MsgBean item) {
        // An amount of 5 shows as +5.
        helper.setText(R.id.tv_user,item.getHyname()).setText(R.id.tv_price,"+"+item.getHypayamt());

        final ImageView imageView = helper.getView(R.id.iv_user);

        // asBitmap makes Glide hand a Bitmap to the BitmapImageViewTarget. Overriding setResource
        // swaps the plain bitmap for a RoundedBitmapDrawable made circular, so the avatar appears
        // clipped to a circle once loading finishes.
        Glide.with(context).load(item.getHypic()).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {

                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }
}
