/*
 * Binds a hotel collection entry: picture, name, address with a location icon, features, sign text
 * and a star count derived from the score, with the collection icon reported as a child click.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.cb.ratingbar.CBRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.home.hotelorder.bean.HotelCollectionBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ThreecAdapter extends BaseQuickAdapter<HotelCollectionBean.MsgBean, BaseViewHolder> {

    private Context context;

    public ThreecAdapter(int layoutResId, @Nullable List<HotelCollectionBean.MsgBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelCollectionBean.MsgBean item) {
        ((SimpleDraweeView)helper.getView(R.id.iv_show)).setImageURI(item.getBlogopic());
        // Concatenating with "" turns a null sign2 into the text "null".
        helper.setText(R.id.tv_name,item.getBname())
                .setText(R.id.tv_address,item.getBaddress())
                .setText(R.id.tv_message,item.getH_Features())
                .setText(R.id.tv_sign,""+item.getSign2())
                .addOnClickListener(R.id.iv_collection);

        TextView tv_address = helper.getView(R.id.tv_address);
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_jd_dw_image);
        // setCompoundDrawables draws using the drawable's own bounds, so this 25 by 35 pixel box
        // is what keeps the icon visible and sized.
        drawable.setBounds(0,0,25,35);
        tv_address.setCompoundDrawables(drawable,null,null,null);
        CBRatingBar cb_ratingbar = helper.getView(R.id.cb_ratingbar);

        Double pingfen = new Double(item.getPingfen());
        // The score is halved and truncated toward zero: 9 gives 4.5 and then 4 stars, 7 gives 3.
        int i = (int) (pingfen / 2);
        cb_ratingbar.setStarCount(i);
    }
}
