/*
 * Binds second-type order products the same way as the first-type list: shop header, name, state,
 * packaging text, price, quantity and rounded picture. The header ll_top is visible only when the
 * item asks to show its shop, and it is rounded only at adapter position 0. Header taps open
 * StoreActivity with the shop id under "bid". Product taps open OrderDetailActivity with the
 * enclosing order, and no result is expected.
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
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.mine.activity.OrderDetailActivity;
import com.example.administrator.myonetext.mine.bean.SecondTypeOrderBean;

import java.util.List;

public class SmallOrderAdapter2 extends BaseQuickAdapter<SecondTypeOrderBean.MsgBean.OrdersProductsBean, BaseViewHolder> {
    private Context context;
    /**
     * The enclosing order; every product row hands this same object to the detail screen.
     */
    SecondTypeOrderBean.MsgBean msgBean;
    public SmallOrderAdapter2(int layoutResId, @Nullable List<SecondTypeOrderBean.MsgBean.OrdersProductsBean> data, Context context,SecondTypeOrderBean.MsgBean msgBean) {
        super(layoutResId, data);
        this.context = context;
        this.msgBean = msgBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondTypeOrderBean.MsgBean.OrdersProductsBean item) {
        // Recycled holders need the background reset to 0 away from position 0, or the rounded top
        // would reappear on other rows.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.ll_top).setBackgroundResource(R.drawable.shape_top_circular);
        } else {
            helper.getView(R.id.ll_top).setBackgroundResource(0);
        }
        helper.setText(R.id.tv_shop_name, item.getShopName());
        helper.setText(R.id.tv_productname, item.getProductName());
        helper.setText(R.id.tv_state, item.getOrdersState());
        helper.setText(R.id.tv_baozhuang, item.getProductPicBaoZhuang());
        // Prefixes the ¥ sign, so a price of 12.5 shows as "¥12.5".
        helper.setText(R.id.tv_price, "\u00a5" + item.getProductPrice());
        helper.setText(R.id.tv_number, "x" + item.getProductNumber());
        CommonUtils.imageUrlRadius(context, item.getProductPic(), (ImageView) helper.getView(R.id.iv_product), 5, false, false, false, false);
        helper.getView(R.id.ll_top).setOnClickListener(v->{
            Intent intent = new Intent();
            intent.setClass(context, StoreActivity.class);
            intent.putExtra("bid", item.getShopId());
            context.startActivity(intent);
        });
                // The detail screen reads the order from the Bundle under "OrderIntent", then from
                // key "OrderBundle". A plain startActivity is used, so the host gets nothing back.
                helper.getView(R.id.ll_product).setOnClickListener(v->{
                    Intent itent = new Intent(context, OrderDetailActivity.class);
                    Bundle budle = new Bundle();
                    budle.putSerializable("OrderBundle", msgBean);
                    itent.putExtra("OrderIntent", budle);
                    context.startActivity(itent);
        });
                // Visibility is set in both branches so reused views do not keep a stale header.
                if (item.isShowShop()){
                    helper.getView(R.id.ll_top).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.ll_top).setVisibility(View.GONE);
                }
    }
}
