/*
 * Binds each product line of a second-type order the same way OrderDetailAdapter binds first-type
 * orders. It differs only in the bean type and in showing a single packaging field instead of two
 * joined type values. The shop header and product area open the store and product pages by id.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.mine.bean.SecondTypeOrderBean;

import java.util.List;

public class OrderDetailAdapter2 extends BaseQuickAdapter<SecondTypeOrderBean.MsgBean.OrdersProductsBean, BaseViewHolder> {

    Context context;
    public OrderDetailAdapter2(int layoutResId, @Nullable List<SecondTypeOrderBean.MsgBean.OrdersProductsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondTypeOrderBean.MsgBean.OrdersProductsBean item) {
        helper.setText(R.id.tv_shop_name, item.getShopName());
        helper.setText(R.id.tv_productname, item.getProductName());
        // The packaging text is taken as one field here, not built from two parts.
        helper.setText(R.id.tv_baozhuang, item.getProductPicBaoZhuang());
        helper.setText(R.id.tv_price, "¥"+item.getProductPrice());
        helper.setText(R.id.tv_number, "x"+item.getProductNumber());
        CommonUtils.imageUrlRadius(context, item.getProductPic(), (ImageView) helper.getView(R.id.iv_product), 5, false, false, false, false);
        // Opens StoreActivity with the shop id under the extra key bid.
        helper.getView(R.id.ll_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, StoreActivity.class);
                intent.putExtra("bid",item.getShopId());
                context.startActivity(intent);
            }
        });
        // Opens ProductActivity with the product id under the extra key pid.
        helper.getView(R.id.ll_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ProductActivity.class);
                intent.putExtra("pid",item.getProductId());
                context.startActivity(intent);
            }
        });
        // Both branches are needed because recycled rows keep the visibility of the item they last
        // showed.
        if (item.isShowShop()) {
            helper.getView(R.id.ll_top).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_top).setVisibility(View.GONE);
        }

    }
}
