/*
 * Binds nearby products to rows with price, name and picture, and toggles two tags in each row.
 * One tag shows when the item's usintegral is at least 1; the free-shipping tag is controlled by
 * isbaoyou.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.NearbyProductDataRes;
import com.example.administrator.myonetext.global.CommonUtils;

import java.util.List;

public class FoodAndProductAdapter extends BaseQuickAdapter<NearbyProductDataRes.MsgBean, BaseViewHolder> {
    private final Context context;

    public FoodAndProductAdapter(@LayoutRes int layoutResId, @Nullable List<NearbyProductDataRes.MsgBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyProductDataRes.MsgBean item) {
        // The price gets a leading ¥, so 9.9 becomes ¥9.9; the two setText calls chain on the
        // returned holder.
        helper.setText(R.id.tv_s_price, "¥" + item.getShopprice())
                .setText(R.id.name, item.getPname());

        TextView tvby = helper.getView(R.id.tv_by);
        TextView tvhbf = helper.getView(R.id.tv_hbf);

        // getUsintegral is compared as a number, so 0 hides the tag and 1 or more shows it; both
        // branches set visibility because recycled rows keep their last state.
        if (item.getUsintegral() < 1) {
            tvhbf.setVisibility(View.GONE);
        } else {
            tvhbf.setVisibility(View.VISIBLE);
        }
        // Only the exact string "0" hides the free-shipping tag. "0".equals does not throw on
        // null, and null or any other value shows the tag.
        if ("0".equals(item.getIsbaoyou())) {
            tvby.setVisibility(View.GONE);
        } else {
            tvby.setVisibility(View.VISIBLE);
        }

        CommonUtils.imageUrl(context, item.getPicurl(), (ImageView) helper.getView(R.id.picture));
    }

}
