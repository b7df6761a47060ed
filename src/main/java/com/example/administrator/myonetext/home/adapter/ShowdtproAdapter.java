/*
 * Binds a product row: name, picture and a price pair, where the selling price is the shop price
 * minus usintegral and the shop price is shown struck through only when the two differ.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.bean.ShowdtproBean;
import com.example.administrator.myonetext.tools.Amount;

import java.util.List;

public class ShowdtproAdapter extends BaseQuickAdapter<ShowdtproBean.MsgBean, BaseViewHolder> {

    private final Context context;

    public ShowdtproAdapter(@LayoutRes int layoutResId, @Nullable List<ShowdtproBean.MsgBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowdtproBean.MsgBean item) {
        helper.setText(R.id.name,item.getPname());
        TextView tv_s_price = helper.getView(R.id.tv_s_price);
        TextView tv_y_price = helper.getView(R.id.tv_y_price);
        // Example: shop price "100" and usintegral "20" give "80", shown as "¥80" with "¥100"
        // struck through.
        String s_price = Amount.subtract(item.getShopprice(), item.getUsintegral());
        // The test compares text, so one price is shown only when Amount.subtract returns exactly
        // the same string as getShopprice.
        if(item.getShopprice().equals(s_price)){
            tv_s_price.setText("¥" + s_price);
            tv_y_price.setVisibility(View.GONE);
        }else {
            // Set back to VISIBLE here because a recycled row may have been hidden by the other
            // branch.
            tv_y_price.setVisibility(View.VISIBLE);
            tv_s_price.setText("¥" + s_price);
            tv_y_price.setText("¥" + item.getShopprice());
            // setFlags applies the strike-through to this view's paint, which stays with the view
            // when it is reused.
            tv_y_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        CommonUtils.imageUrl(context,item.getPicurl(),(ImageView) helper.getView(R.id.picture));
    }



}
