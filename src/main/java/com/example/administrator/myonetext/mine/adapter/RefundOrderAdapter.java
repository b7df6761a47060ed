/*
 * Feeds a ListView with one row per order: order number, shop name, amount paid and the red-packet
 * part of that payment. Each row holds a nested product list, served by a new
 * RefundlistItemAdapter that is created each time the row is bound. Rows are recycled through a
 * ViewHolder stored in the view's tag, and ButterKnife fills its fields when it is created.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.mine.bean.OrderMsgBean;
import com.example.administrator.myonetext.myview.MyListView;

import java.util.ArrayList;
import java.util.List;

public class RefundOrderAdapter extends BaseAdapter {
    private List<OrderMsgBean.MsgBean> msg = new ArrayList<>();
    private  Context context;
    private List<OrderMsgBean.MsgBean.OrdersProductsBean> ordersProducts = new ArrayList<>();

    /**
     * The list is kept by reference, not copied. It must be non-null because getCount reads its
     * size.
     */
    public RefundOrderAdapter(Context context, List<OrderMsgBean.MsgBean> msg) {
        this.context = context;
        this.msg = msg;
    }

    @Override
    public int getCount() {
        return msg.size();
    }

    @Override
    public Object getItem(int i) {
        return msg.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        RefundOrderAdapter.ViewHolder holder;
        // A null view means there is nothing to recycle, so a new row is inflated and its holder
        // is bound once. Otherwise the holder saved in the tag is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.refundorder_largeitem, viewGroup, false);
            holder = new RefundOrderAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {

            holder = (RefundOrderAdapter.ViewHolder) view.getTag();
        }

        holder.orderNum.setText("订单号:" + msg.get(i).getOrdersNumber());
        holder.shopName.setText(msg.get(i).getOrdersBusinessName());
        holder.threeAll.setText("实付"+msg.get(i).getOrdersMoney());
        // For a red-packet payment of 5 this reads "(红包付 ¥5)".
        holder.threeAllo.setText("(红包付 ¥"+ msg.get(i).getOrdersJFPay()+")");
        // The list is cleared first so products of the previously bound order are not carried into
        // this row.
        ordersProducts.clear();
        ordersProducts.addAll(msg.get(i).getOrdersProducts());
        RefundlistItemAdapter itemlistItemAdapter = new RefundlistItemAdapter(context,ordersProducts);
        holder.productlistview.setAdapter(itemlistItemAdapter);
        return view;
    }

    /**
     * Its fields are assigned by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_tuikuan)
        TextView tv_tuikuan;
        @BindView(R.id.tv_freight)
        TextView tv_freight;
        @BindView(R.id.orderNum)
        TextView orderNum;
        @BindView(R.id.shopName)
        TextView shopName;
        @BindView(R.id.productlistview)
        MyListView productlistview;
        @BindView(R.id.threeAll)
        TextView threeAll;
        @BindView(R.id.threeAll_o)
        TextView threeAllo;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
