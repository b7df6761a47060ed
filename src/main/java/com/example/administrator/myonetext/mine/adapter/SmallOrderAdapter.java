/*
 * Binds one product line of an order into a row: shop header, product name, order state, package
 * types, price, quantity and a rounded picture. The header strip ll_top is shown only for items
 * flagged to show their shop, and gets rounded top corners only at adapter position 0. Tapping the
 * header opens StoreActivity for that item's shop. Tapping the product opens OrderDetailActivity
 * with the whole order and expects a result back.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.mine.activity.OrderDetailActivity;
import com.example.administrator.myonetext.mine.bean.FirstTypeOrderBean;

import java.util.List;

public class SmallOrderAdapter extends BaseQuickAdapter<FirstTypeOrderBean.MsgBean.OrdersMsgBean.OrdersProductsBean, BaseViewHolder> {
    private Context context;
    /**
     * The order that all listed products belong to; every row's product tap sends this same
     * object, not the single product.
     */
    FirstTypeOrderBean.MsgBean msgBean;
    public SmallOrderAdapter(int layoutResId, @Nullable List<FirstTypeOrderBean.MsgBean.OrdersMsgBean.OrdersProductsBean> data, Context context, FirstTypeOrderBean.MsgBean msgBean) {
        super(layoutResId, data);
        this.context = context;
        this.msgBean = msgBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstTypeOrderBean.MsgBean.OrdersMsgBean.OrdersProductsBean item) {
        // Rows are recycled, so the else branch clears the background with 0; otherwise a row
        // reused from position 0 would keep the rounded top.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.ll_top).setBackgroundResource(R.drawable.shape_top_circular);
        } else {
            helper.getView(R.id.ll_top).setBackgroundResource(0);
        }
        helper.setText(R.id.tv_shop_name, item.getShopName());
        helper.setText(R.id.tv_productname, item.getProductName());
        item.getOrderState();
        helper.setText(R.id.tv_state, item.getOrderState());
        // Joins both type fields with a semicolon, e.g. types "500g" and "boxed" show as
        // "500g;boxed".
        helper.setText(R.id.tv_baozhuang, item.getNvc_Type1()+";"+item.getNvc_Type2());
        helper.setText(R.id.tv_price, "\u00a5" + item.getProductPrice());
        helper.setText(R.id.tv_number, "x" + item.getProductNumber());
        CommonUtils.imageUrlRadius(context, item.getProductPic(), (ImageView) helper.getView(R.id.iv_product), 5, false, false, false, false);
        helper.getView(R.id.ll_top).setOnClickListener(v->{
            Intent intent = new Intent();
            intent.setClass(context, StoreActivity.class);
            intent.putExtra("bid", item.getShopId());
            context.startActivity(intent);
        });
        // The bean goes into a Bundle under "OrderBundle", and that Bundle into the intent under
        // "OrderIntent", so the detail screen must unwrap both keys. The context must be a
        // BaseActivity, because it is cast to start the screen for a result with request code 10.
        helper.getView(R.id.ll_product).setOnClickListener(v->{
            Intent itent = new Intent(context, OrderDetailActivity.class);
            Bundle budle = new Bundle();
            budle.putSerializable("OrderBundle", msgBean);
            itent.putExtra("OrderIntent", budle);
            ((BaseActivity) context).startActivityForResult(itent, 10);
        });
        // Both branches set visibility so a recycled row does not keep the previous item's header
        // state.
        if (item.isShowShop()){
            helper.getView(R.id.ll_top).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.ll_top).setVisibility(View.GONE);
        }
    }
}
