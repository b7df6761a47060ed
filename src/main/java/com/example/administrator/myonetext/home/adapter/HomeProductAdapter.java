/*
 * Fills a product cell with name, price, tag, popularity count, sold count and a rounded picture,
 * then sets the cell's right margin by the parity of its position. BaseQuickAdapter calls convert
 * for each item as it is bound. Popularity counts longer than four characters are shortened with
 * Amount into units of 万.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.ProductDataRes;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.tools.Amount;

import java.util.List;

public class HomeProductAdapter extends BaseQuickAdapter<ProductDataRes.MsgBean, BaseViewHolder> {
    /**
     * Context from the constructor, used for loading the product picture.
     */
    private Context context;

    public HomeProductAdapter(int layoutResId, @Nullable List<ProductDataRes.MsgBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDataRes.MsgBean item) {
        if (TextUtils.isEmpty(item.getProShowSign())) {
            helper.getView(R.id.item_tv_title).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_tv_title).setVisibility(View.GONE);
        }
        // getIviews must not return null, because length() is called on it directly.
        String s = item.getIviews();
        // The check counts characters, not value: "9999" is shown unchanged, while "25000" becomes
        // "2.5" plus 万 after dividing by 10000 at one decimal.
        if (s.length() > 4) {
            //超过四位数则以万为单位
            s = Amount.divide(s, "10000", 1);
            s = s + "万";
        }
        helper.setText(R.id.item_tv_name, item.getPname());
        helper.setText(R.id.item_tv_price, "¥" + item.getShopprice());
        helper.setText(R.id.item_tv_title, item.getProShowSign());
        helper.setText(R.id.item_tv_rq_num, s);
        // This first sets the raw getIbuys value; a null value would read "已售 null".
        helper.setText(R.id.item_tv_number, "已售 " + item.getIbuys());
        // An empty or null sold count overwrites the text above with a zero count.
        if (TextUtils.isEmpty(item.getIbuys())) {
            helper.setText(R.id.item_tv_number, "已售 0");
        }
        // Loads the product picture with radius 2 and the corner-flag pattern false, false, true,
        // true passed to CommonUtils.imageUrlRadius.
        CommonUtils.imageUrlRadius(context, item.getPicurl(), (ImageView) helper.getView(R.id.item_iv_product), 2, false, false, true, true);
        RelativeLayout mRelativeLayout= helper.getView(R.id.rl);
        // Positions 0, 2, 4 and so on get a 4 px right margin, and odd positions get 0. Both
        // branches assign the margin because recycled cells would otherwise keep the margin left
        // by an earlier position. getLayoutPosition counts every row the RecyclerView lays out,
        // not just items of this list.
        if(helper.getLayoutPosition()%2==0){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRelativeLayout.getLayoutParams();
            params.rightMargin=4;
            mRelativeLayout.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRelativeLayout.getLayoutParams();
            params.rightMargin=0;
            mRelativeLayout.setLayoutParams(params);
        }

    }


}
