/*
 * Lists payable orders, one row per business, showing the business name above a horizontal strip
 * of that order's product images. Each bind builds a fresh inner adapter over the order's product
 * list. Tapping an image opens the product page for the product at the tapped position. The inner
 * adapter only loads pictures and the outer one wires the click, so the click position indexes the
 * same list the inner adapter displays.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.PPaymoneyOrdeDataRes;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.activity.ProductActivity;

import java.util.List;

public class PayOrderAdapter extends BaseQuickAdapter<PPaymoneyOrdeDataRes.MsgBean.OrdersMsgBean, BaseViewHolder> {
    private final Context context;
    private final List<PPaymoneyOrdeDataRes.MsgBean.OrdersMsgBean> data;

    public PayOrderAdapter(int layoutResId, @Nullable Context context, List<PPaymoneyOrdeDataRes.MsgBean.OrdersMsgBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, PPaymoneyOrdeDataRes.MsgBean.OrdersMsgBean item) {
        helper.setText(R.id.tv_name, item.getOrdersBusinessName());
        // A new layout manager and adapter are set on every bind, replacing whatever a recycled
        // row held, so the strip always matches the current order.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_show);
        final List<PPaymoneyOrdeDataRes.MsgBean.OrdersMsgBean.OrdersProductsBean> ordersProducts = item.getOrdersProducts();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        OnlyDataAdapter onlyDataAdapter = new OnlyDataAdapter(R.layout.order_only_iv, context, ordersProducts);
        onlyDataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(context, ProductActivity.class);
                // i is a position in onlyDataAdapter, whose data is ordersProducts, so the lookup
                // gets the product whose image was tapped.
                intent.putExtra("pid",ordersProducts.get(i).getProductId());
                context.startActivity(intent);
            }
        });
        recyclerView.setAdapter(onlyDataAdapter);
    }

    /**
     * This is an inner, non-static adapter, so each instance needs an enclosing PayOrderAdapter;
     * convert creates one per row.
     */
    public class OnlyDataAdapter extends BaseQuickAdapter<PPaymoneyOrdeDataRes.MsgBean.OrdersMsgBean.OrdersProductsBean, BaseViewHolder> {
        private final Context context;

        public OnlyDataAdapter(int layoutResId, @Nullable Context context, List<PPaymoneyOrdeDataRes.MsgBean.OrdersMsgBean.OrdersProductsBean> data) {
            super(layoutResId, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, PPaymoneyOrdeDataRes.MsgBean.OrdersMsgBean.OrdersProductsBean item) {
            ImageView imageView = (ImageView) helper.getView(R.id.only_iv);
            // The corner radius here is 3, smaller than the 5 used for images in the other
            // adapters.
            CommonUtils.imageUrlRadius(context,item.getProductPic(),imageView,3, false, false, false, false);


        }
    }
}
