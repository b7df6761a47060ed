/*
 * Binds helper-payment records as an endlessly repeating list with alternating row colours.
 * getItemCount reports Integer.MAX_VALUE, and getItem and getItemViewType fold each position back
 * onto the real rows with a modulo, so convert receives the records over and over in order.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.home.bean.HelpPayMsgBean;

import java.util.List;

public class HelpPayMsgAdapter extends BaseQuickAdapter<HelpPayMsgBean.MsgBean,BaseViewHolder> {
    private final Context context;

    public HelpPayMsgAdapter(int layoutResId, @Nullable List<HelpPayMsgBean.MsgBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    // positions wrap around the data so the list can scroll endlessly
    @Override
    @Nullable
    public HelpPayMsgBean.MsgBean getItem(int position) {
        // Empty data skips the modulo, which would divide by zero; with 3 records, position 7 maps
        // to 7 % 3 = 1, the second record.
        int size = getData().size();
        if (size <= 0) {
            return super.getItem(position);
        }
        return super.getItem(position%size);
    }

    @Override
    public int getItemViewType(int position) {
        // This wrap counts header rows plus data rows; when the total is zero the divisor becomes
        // 1, which maps every position to 0 rather than dividing by zero.
        int count = getHeaderLayoutCount() + getData().size();
        return super.getItemViewType(position % (count <=0 ? 1: count));
    }

    @Override
    public int getItemCount() {
        // A fixed maximum count lets the list scroll without end however few records there are.
        return Integer.MAX_VALUE;
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpPayMsgBean.MsgBean item) {
        helper.setText(R.id.tv_user,item.getHyname()).setText(R.id.tv_price,"+"+item.getHypayamt());
        LinearLayout ll = helper.getView(R.id.ll);

                // Odd layout positions are white and even ones use R.color.itemf; both branches
                // set a colour because rows are recycled.
                if (helper.getLayoutPosition() % 2 != 0) {
                    ll.setBackgroundColor(Color.WHITE);
                } else {
                    ll.setBackgroundColor(context.getResources().getColor(R.color.itemf));
                }


        final ImageView imageView = helper.getView(R.id.iv_user);

        // Glide loads the avatar as a center-cropped Bitmap, and setResource wraps it in a
        // circular RoundedBitmapDrawable before showing it.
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
