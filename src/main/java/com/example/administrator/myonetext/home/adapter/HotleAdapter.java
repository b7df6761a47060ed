/*
 * Fills each hotel row with a logo that has rounded corners, the name, score, address and
 * features, a whole-number price taken from the first product, and a star bar derived from the
 * score. A tap on tv_yd goes to the adapter's child-click callback instead of the row click.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.cb.ratingbar.CBRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.bean.HotelBean;

import java.util.List;

public class HotleAdapter extends BaseQuickAdapter<HotelBean.MsgBean, BaseViewHolder> {
    Context context;
    public HotleAdapter(int layoutResId, @Nullable List<HotelBean.MsgBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelBean.MsgBean item) {
        CommonUtils.imageUrlRadius(context,item.getBlogopic(),helper.getView(R.id.iv_pic),5,true,false,true,false);
        helper.setText(R.id.tv_name,item.getBname());
        helper.setText(R.id.tv_pf,"评分:"+item.getPingfen());
        helper.setText(R.id.tv_address,item.getBaddress());
        helper.setText(R.id.tv_ts,item.getH_Features());
        // Only the first entry of getPros is read, so an empty list throws here. intValue
        // truncates, so 199.9 shows as ¥ 199.
        helper.setText(R.id.tv_price,"¥ "+new Double(item.getPros().get(0).getShopPrice()).intValue());
        helper.addOnClickListener(R.id.tv_yd);
        CBRatingBar ratingBar=helper.getView(R.id.cb_ratingbar);
        // The score is truncated and then halved with integer division, so 9.5 becomes 9 and then
        // 4 stars.
        ratingBar.setStarCount(new Double(item.getPingfen()).intValue()/2);
    }
}
