/*
 * Binds each product line of a first-type order to a row showing shop name, product name, the two
 * type values, price, quantity and the product image. Tapping the shop header opens the store
 * page, and tapping the product area opens the product page, each keyed by an id extra. Whether
 * the shop header shows is decided per item by isShowShop.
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
import com.example.administrator.myonetext.mine.bean.FirstTypeOrderBean;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<FirstTypeOrderBean.MsgBean.OrdersMsgBean.OrdersProductsBean, BaseViewHolder> {

    Context context;
    public OrderDetailAdapter(int layoutResId, @Nullable List<FirstTypeOrderBean.MsgBean.OrdersMsgBean.OrdersProductsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstTypeOrderBean.MsgBean.OrdersMsgBean.OrdersProductsBean item) {
        helper.setText(R.id.tv_shop_name, item.getShopName());
        helper.setText(R.id.tv_productname, item.getProductName());
        // Joins the two type values with a semicolon, so 500g and boxed become 500g;boxed; a null
        // value prints as null through string concatenation.
        helper.setText(R.id.tv_baozhuang, item.getNvc_Type1()+";"+item.getNvc_Type2());
        helper.setText(R.id.tv_price, "¥"+item.getProductPrice());
        helper.setText(R.id.tv_number, "x"+item.getProductNumber());
        CommonUtils.imageUrlRadius(context, item.getProductPic(), (ImageView) helper.getView(R.id.iv_product), 5, false, false, false, false);
        // The store page receives the shop id under the extra key bid, while the product click
        // below uses pid.
        helper.getView(R.id.ll_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, StoreActivity.class);
                intent.putExtra("bid",item.getShopId());
                context.startActivity(intent);
            }
        });
        helper.getView(R.id.ll_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ProductActivity.class);
                intent.putExtra("pid",item.getProductId());
                context.startActivity(intent);
            }
        });
        // Visibility is set in both branches because row views are recycled. Setting only VISIBLE
        // would leave a header hidden if a previous item had hidden it.
        if (item.isShowShop()) {
            helper.getView(R.id.ll_top).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_top).setVisibility(View.GONE);
        }

    }
}
