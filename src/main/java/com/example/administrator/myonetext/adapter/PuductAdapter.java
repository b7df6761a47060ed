/*
 * Binds product records to list items through BaseQuickAdapter. It inflates layoutResId and calls
 * convert with each visible item's record, filling in the price, the name, two optional badges and
 * a picture.
 */
package com.example.administrator.myonetext.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.PuductDataRes;
import com.example.administrator.myonetext.global.CommonUtils;

import java.util.List;

/**
 * 商品列表界面的布局
 */

public class PuductAdapter extends BaseQuickAdapter<PuductDataRes.MessageBean,BaseViewHolder> {
    private Context context;

    public PuductAdapter(@LayoutRes int layoutResId, @Nullable List<PuductDataRes.MessageBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PuductDataRes.MessageBean item) {
        // The price reads as the yuan sign, a space and shopprice, so 99 gives "¥ 99".
        helper.setText(R.id.price,'\u00a5'+" "+ item.getShopprice())
                .setText(R.id.name,item.getPname());
        // Each badge gets an explicit visibility in both branches, so a recycled item never keeps
        // the badge of the product it showed before. tv_by shows only when isbaoyou is exactly
        // "1", and tv_hbf only when usintegral is positive.
        if ("1".equals(item.getIsbaoyou())){
            helper.getView(R.id.tv_by).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_by).setVisibility(View.GONE);
        }
        if (item.getUsintegral() > 0){
            helper.getView(R.id.tv_hbf).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_hbf).setVisibility(View.GONE);
        }

        // The picture is loaded through the same CommonUtils helper as the wallet rows, here with
        // 5 as its radius argument.
        CommonUtils.imageUrlRadius(context,item.getPicurl(),(ImageView)helper.getView(R.id.picture),5d,false,false, false, false);
    }

}
