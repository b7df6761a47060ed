/*
 * Fills a hotel room cell with a rounded picture, name, area and price, and registers the whole
 * cell for child clicks. The price and booking views are styled by whether the item has a stock
 * value. Every bind sets both styles explicitly, so recycled cells show their own item's state.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.bean.HotelImageMessageBean;

import java.util.List;

public class HotelDetailAdapter extends BaseQuickAdapter<HotelImageMessageBean.HotelInfoBean.ProsBean, BaseViewHolder> {
    /**
     * Context from the constructor, used for image loading and for reading drawables from
     * resources.
     */
    Context context;

    public HotelDetailAdapter(int layoutResId, @Nullable List<HotelImageMessageBean.HotelInfoBean.ProsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelImageMessageBean.HotelInfoBean.ProsBean item) {
        // Radius 3 with all four corner flags true.
        CommonUtils.imageUrlRadius(context, item.getPicurl(), (ImageView) helper.getView(R.id.pic), 3,true,true,true,true);
        helper.setText(R.id.tv_name, item.getPname());
        helper.setText(R.id.tv_mj, item.getRoomArea());
        // Prices with a decimal point are truncated to whole units ("399.9" shows ¥399); other
        // prices are shown as given. A null price would throw.
        if (item.getShopPrice().contains(".")) {
            helper.setText(R.id.tv_price,  "¥" + new Double(item.getShopPrice()).intValue());
        } else {
            helper.setText(R.id.tv_price, "¥" + item.getShopPrice());
        }
        // Clicks on the whole cell go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.ll_all);
        TextView mTextView = helper.getView(R.id.tv_price);
        TextView mTextViewYd = helper.getView(R.id.tv_yd);
//        Shape_gray_reg   #9D9D9D
//        Shape_yellow_reg    #F7C70F
        if (!TextUtils.isEmpty(item.getStock())) {
            mTextView.setTextColor(Color.parseColor("#F7C70F"));
            mTextView.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_reg));
            mTextViewYd.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_reg2));
        } else {
            mTextView.setTextColor(Color.parseColor("#9D9D9D"));
            mTextView.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_reg));
            mTextViewYd.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_reg2));
        }
    }
}
