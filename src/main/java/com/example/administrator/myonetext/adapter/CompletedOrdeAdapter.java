/*
 * Shows completed orders in a list, one inflated row per order, using a ViewHolder cached in the
 * row's tag so recycled rows skip inflation and lookup. Each row shows the order number, the
 * address text, a summary line and the review state, and puts an ItemlistAdapter for that order's
 * sub-orders into a nested MyListView. The two action texts are wired in initOnClick and report
 * the row position to the OnClickFace passed in by the caller, which decides what refund and
 * review do.
 */
package com.example.administrator.myonetext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.PPaymoneyOrdeDataRes;
import com.example.administrator.myonetext.myview.MyListView;

import java.util.List;

public class CompletedOrdeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Receives the row position from both action texts, so the caller resolves it against the same
     * list it gave this adapter.
     */
    private OnClickFace onClickFace;
    private List<PPaymoneyOrdeDataRes.MsgBean> msg;

    public CompletedOrdeAdapter(Context context, List<PPaymoneyOrdeDataRes.MsgBean> msg, OnClickFace onClickFace) {
        this.onClickFace = onClickFace;
        this.context = context;
        this.msg = msg;
    }

    @Override
    public int getCount() {
        // Both branches return msg.size(), so an empty list gives 0 rows and a null list throws
        // here.
        return msg.size() == 0 ? 0 : msg.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means a new row: inflate it and cache the holder in the tag;
        // otherwise the tag already holds the holder made for that view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.paymoneyorde_largeitem, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.orderNum.setText("订单号：" + msg.get(position).getOrderNumber());//订单号
        viewHolder.shopName.setText(msg.get(position).getPsAddress());//商店名称
        // The summary joins getOrderState as the item count, getOrderPirce as the amount paid and
        // getOrderPayInt as the red packet, so an order with state 3, price 50 and packet 0 reads
        // "共3件商品   实付50     红包：0".
        viewHolder.threeAll.setText("共" + msg.get(position).getOrderState() + "件商品   实付" + msg.get(position).getOrderPirce() + "     红包：" + msg.get(position).getOrderPayInt());//件数、实付、红包
        viewHolder.cancle.setText("申请退款");//申请退款
        String orderNumber = msg.get(position).getOrderNumber();


        // The review state comes only from the first product of the first sub-order, so each order
        // needs at least one sub-order with at least one product or get(0) throws. A value other
        // than "1" or "0" sets no text, and a recycled row then keeps the text of the order it
        // showed before.
        if("1".equals(msg.get(position).getOrdersMsg().get(0).getOrdersProducts().get(0).getProductComment())){
            viewHolder.payMoney.setText("已评价");//评价状态

        }else  if("0".equals(msg.get(position).getOrdersMsg().get(0).getOrdersProducts().get(0).getProductComment()) ){
            viewHolder.payMoney.setText("去评价");//评价状态
        }


        // A new nested adapter is built on every call, so a recycled row always shows the
        // sub-orders of the current position.
        ItemlistAdapter ItemlistAdapter = new ItemlistAdapter(context, msg.get(position).getOrdersMsg());
        viewHolder.productlistview.setAdapter(ItemlistAdapter);
        // Listeners are set again on every call, replacing those of the order a recycled row
        // showed before, so clicks report the current position.
        initOnClick(viewHolder, orderNumber, position);
        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.orderNum)
        TextView orderNum;
        @BindView(R.id.shopName)
        TextView shopName;
        @BindView(R.id.productlistview)
        MyListView productlistview;
        @BindView(R.id.threeAll)
        TextView threeAll;
        @BindView(R.id.cancle)
        TextView cancle;
        @BindView(R.id.payMoney)
        TextView payMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * toLiftButton receives refund taps and toRightButton receives review taps, each with the row
     * position.
     */
    public interface OnClickFace {
        void toLiftButton(int x);

        void toRightButton(int x);
    }

    /**
     * 初始化点击事件
     */
    private void initOnClick(final ViewHolder viewHolder, String id, final int position) {
        // 申请退款
        viewHolder.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickFace.toLiftButton(position);
            }
        });
        // 去评价
        viewHolder.payMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The review tap is forwarded only while the text reads 去评价, so rows showing 已评价
                // ignore taps.
                if("去评价".equals(viewHolder.payMoney.getText().toString())){
                    onClickFace.toRightButton(position);
                }
            }
        });

    }

}
