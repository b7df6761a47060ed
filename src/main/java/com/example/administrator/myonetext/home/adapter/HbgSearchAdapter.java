/*
 * Binds red-packet search results to rows with a picture, name, sales count, and a price line that
 * splits the shop price into red-packet credit and any cash remainder.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.bean.HbgBean;

import java.math.BigDecimal;
import java.util.List;

public class HbgSearchAdapter extends BaseQuickAdapter<HbgBean.MsgBean,BaseViewHolder>{
    private Context context;

    public HbgSearchAdapter(@LayoutRes int layoutResId, @Nullable List<HbgBean.MsgBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HbgBean.MsgBean item) {
        CommonUtils.imageUrl(context,item.getPicurl(),(ImageView) helper.getView(R.id.picture));
        helper.setText(R.id.name,item.getPname());
        // The sales count follows 销量 with no separator, so 35 sales shows as 销量35.
        helper.setText(R.id.tv_ibuys,"销量"+item.getIbuys());

        // Both getShopprice and getUsintegral must parse as doubles or parseDouble throws; this
        // double difference only decides which branch runs, and the shown cash comes from
        // BigDecimal.
        double v =Double.parseDouble(item.getShopprice())-Double.parseDouble(item.getUsintegral()) ;
        // When the credit covers the price, only the credit is shown; for example, price 8 and
        // credit 10 give −2, shown as 10惠红包.
        if(v<=0){
            helper.setText(R.id.tv_s_price,item.getUsintegral()+"惠红包");
        }else {
            // The cash part keeps its fraction. For example, "25.8" and "10" give
            // 15.8, shown as "10惠红包+15.8元".
            String cash = BigDecimal.valueOf(Double.parseDouble(item.getShopprice()))
                    .subtract(BigDecimal.valueOf(Double.parseDouble(item.getUsintegral())))
                    .stripTrailingZeros().toPlainString();
            helper.setText(R.id.tv_s_price,item.getUsintegral()+"惠红包"+"+"+cash+"元");
        }
    }
}
