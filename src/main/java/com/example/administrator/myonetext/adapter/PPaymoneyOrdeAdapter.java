/*
 * Adapts unpaid orders for a ListView, recycling rows through ViewHolder. Each bind rebuilds the
 * whole row from the bean at that position. The row shows a consignee line chosen by the ps flag,
 * an item count summed over the shop sub-orders, and a nested list of those sub-orders. Row clicks
 * are passed out by position to OnClickFace and ShouHide, and the caller changes the list and
 * refreshes.
 */
package com.example.administrator.myonetext.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.PPaymoneyOrdeDataRes;
import com.example.administrator.myonetext.mine.activity.OrderDetailActivity;
import com.example.administrator.myonetext.myview.MyListView;

import java.util.List;

/**
 * 待付款订单列表：一行一个订单，内嵌它的店铺子订单；左按钮取消订单、右按钮去付款（OnClickFace），
 * 点收货信息一行展开或收起收货人（ShouHide，状态记在 MsgBean 的 ps 上），点行的其余部分看订单详情。
 */
public class PPaymoneyOrdeAdapter extends BaseAdapter {
    private Context context;
    private OnClickFace onClickFace;
    private ShouHide shouHide;
    /**
     * The caller's own list, read by position; changes the caller makes appear after
     * notifyDataSetChanged.
     */
    private List<PPaymoneyOrdeDataRes.MsgBean> msg;

    public PPaymoneyOrdeAdapter(Context context, List<PPaymoneyOrdeDataRes.MsgBean> msg, OnClickFace onClickFace) {
        this.context = context;
        this.msg = msg;
        this.onClickFace = onClickFace;
    }

    /**
     * Optional; until it is set, tapping the consignee line does nothing.
     */
    public void setShowHide(ShouHide shouHide) {
        this.shouHide = shouHide;
    }

    @Override
    public int getCount() {
        return msg.size();
    }

    @Override
    public Object getItem(int position) {
        return msg.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.paymoneyorde_largeitem, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final PPaymoneyOrdeDataRes.MsgBean bean = msg.get(position);
        viewHolder.orderNum.setText("订单号：" + bean.getOrderNumber());
        // With ps true the line shows name, phone and address together; with ps false it shows
        // only the collapsed label.
        if (bean.isPs()) {
            viewHolder.shopName.setText("收货信息：" + bean.getPsName() + " " + bean.getPsPhone() + " " + bean.getPsAddress());
        } else {
            viewHolder.shopName.setText("收货信息 ▸");
        }
        // Counts products across all sub-orders, so two shops with 2 and 3 products give 共5件商品.
        int count = 0;
        for (PPaymoneyOrdeDataRes.MsgBean.OrdersMsgBean orders : bean.getOrdersMsg()) {
            count += orders.getOrdersProducts().size();
        }
        viewHolder.threeAll.setText("共" + count + "件商品   应付" + bean.getOrderPirce() + "     红包：" + bean.getOrderPayInt());
        viewHolder.cancle.setText("取消订单");
        viewHolder.payMoney.setText("去付款");
        // A new nested adapter is made on every bind because a recycled row may have shown another
        // order.
        viewHolder.productlistview.setAdapter(new ItemlistAdapter(context, bean.getOrdersMsg()));

        // Listeners are set again on every bind so a recycled view reports the current position
        // and bean, not the ones it was built for.
        viewHolder.shopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shouHide != null) {
                    // Passes the current ps, so true asks for this row to be collapsed.
                    shouHide.show(position, bean.isPs());
                }
            }
        });
        viewHolder.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClickFace is called without a null check, so the constructor must receive a
                // non-null one.
                onClickFace.toLiftButton(position);
            }
        });
        viewHolder.payMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFace.toRightButton(position);
            }
        });
        // The rest of the row opens the order's detail, as a product row of the other order lists does.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole MsgBean travels in a bundle under "OrderBundle", inside the intent as
                // "OrderIntent"; putSerializable requires the bean to be Serializable.
                bundle.putSerializable("OrderBundle", bean);
                context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("OrderIntent", bundle));
            }
        });
        return convertView;
    }

    /**
     * Built once per inflated row and stored as the view's tag, so recycled rows skip the
     * findViewById lookups.
     */
    static class ViewHolder {
        TextView orderNum;
        TextView shopName;
        MyListView productlistview;
        TextView threeAll;
        TextView cancle;
        TextView payMoney;

        ViewHolder(View view) {
            orderNum = (TextView) view.findViewById(R.id.orderNum);
            shopName = (TextView) view.findViewById(R.id.shopName);
            productlistview = (MyListView) view.findViewById(R.id.productlistview);
            threeAll = (TextView) view.findViewById(R.id.threeAll);
            cancle = (TextView) view.findViewById(R.id.cancle);
            payMoney = (TextView) view.findViewById(R.id.payMoney);
        }
    }

    public interface OnClickFace {
        /**
         * 取消订单，参数是行号
         */
        void toLiftButton(int x);

        /**
         * 去付款，参数是行号
         */
        void toRightButton(int x);
    }

    public interface ShouHide {
        /**
         * isHide 为 true 时收起该行的收货信息，否则展开
         */
        void show(int position, boolean isHide);
    }
}
