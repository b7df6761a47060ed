/*
 * Binds a category's products to a horizontal list: name, sales count, a price made of the
 * usintegral part plus any cash remainder, an image and a tv_llqg button. The button opens
 * ProductActivity with the product's pid. It does so only when RegulsrUtils.isFastClick returns
 * true and NetworkUtil reports a connection.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.home.bean.RedPackageDataBean;
import com.example.administrator.myonetext.utils.NetworkUtil;
import com.example.administrator.myonetext.utils.RegulsrUtils;

import java.math.BigDecimal;
import java.util.List;

public class RedPackageInnerAdapter extends BaseQuickAdapter<RedPackageDataBean.MsgBean.ProsBean, BaseViewHolder> {
    private Context context;
    public RedPackageInnerAdapter(int layoutResId, @Nullable Context context, List<RedPackageDataBean.MsgBean.ProsBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPackageDataBean.MsgBean.ProsBean item) {
        helper.setText(R.id.tv_name,item.getPname());
        helper.setText(R.id.tv_ibuys,"销量"+item.getIbuys());
        // Both prices arrive as strings; Double.parseDouble throws NumberFormatException for
        // non-numeric text and NullPointerException for null, and neither is caught here.
        double shopprice = Double.parseDouble(item.getShopprice());
        double usintegral = Double.parseDouble(item.getUsintegral());
        double subtract = shopprice - usintegral;
        // When the integral covers the whole price, only the integral and the 惠红包 label are
        // shown. Otherwise the remainder follows the tv_hhb label and keeps its fraction. For
        // example, 59.9 − 20 = 39.9 is shown as 39.9.
        if(subtract<=0){
            helper.setText(R.id.tv_price1,item.getUsintegral());
            helper.setText(R.id.tv_hhb,"惠红包");
            helper.setText(R.id.tv_price2,"");
        }else{
            helper.setText(R.id.tv_price1,item.getUsintegral());
            helper.setText(R.id.tv_hhb,"惠红包+");
            // BigDecimal.valueOf works from each double's decimal string form, and
            // stripTrailingZeros with toPlainString drops trailing zeros, so 50.0 − 20.0 shows as
            // "30" rather than "30.0".
            helper.setText(R.id.tv_price2,BigDecimal.valueOf(shopprice)
                    .subtract(BigDecimal.valueOf(usintegral)).stripTrailingZeros().toPlainString());
        }
        TextView textView = (TextView) helper.getView(R.id.tv_llqg);
        helper.addOnClickListener(R.id.tv_llqg);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result from isFastClick drops the tap.
                if(!RegulsrUtils.isFastClick()){
                    return;
                }
                // With no connection the tap neither opens the product nor shows anything.
                if(NetworkUtil.isNetworkConnected(context)){
                    Intent intent = new Intent(context, ProductActivity.class);
                    intent.putExtra("pid",item.getPid());
                    context.startActivity(intent);
                }
            }
        });
        ImageView iv = (ImageView) helper.getView(R.id.iv);
        CommonUtils.imageUrl(context,item.getPicurl(),iv);
    }
}
