/*
 * Fills a ListView with paid orders, one row per order. Each row shows the order number, shop
 * name, amount paid, red-packet share and a status label taken from the order state, plus a nested
 * product list. Recycled rows keep their ViewHolder in the view tag, so views are looked up only
 * when a row is first inflated. The contact button dials the number given to setPhone. The label
 * reading "申请退款" opens ApplyRefund_Activity with that order's id, number and whole bean.
 */
package com.example.administrator.myonetext.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.PPaymoneyOrdeDataRes;
import com.example.administrator.myonetext.global.ContactUs;
import com.example.administrator.myonetext.mine.activity.ApplyRefund_Activity;
import com.example.administrator.myonetext.myview.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RAndCSOrderAdapter extends BaseAdapter {

    /**
     * Replaced by the caller's list in the constructor without copying, so the adapter reads
     * whatever the caller later puts in it. A null list makes getCount throw.
     */
    private List<PPaymoneyOrdeDataRes.MsgBean.OrdersMsgBean> msg = new ArrayList<>();
    private Context context;
    /**
     * Read only when the contact button is tapped, so setPhone can be called after rows are drawn.
     * It stays null if never set.
     */
    private String phone;

    public RAndCSOrderAdapter(Context context, List<PPaymoneyOrdeDataRes.MsgBean.OrdersMsgBean> msg) {
        this.context = context;
        this.msg = msg;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
        // The id is just the row position, so it changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflate and bind only for a fresh row. A recycled row already carries its holder in the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_pendingdelivery, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvContact.setVisibility(View.VISIBLE);
        // The listener is replaced on every bind, so a recycled row never keeps a handler from its
        // previous order.
        holder.tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity, otherwise this cast throws when the button is
                // tapped.
                new ContactUs((Activity) context, phone).toPhone();
            }
        });

        holder.orderNum.setText("订单号:" + msg.get(position).getOrdersNumber());
        holder.shopName.setText(msg.get(position).getOrdersBusinessName());
        holder.threeAll.setText("实付" + msg.get(position).getOrdersMoney());
        holder.threeAllo.setText("(红包付 ¥" + msg.get(position).getOrdersJFPay() + ")");


            // State "6" shows shipped and "4" offers a refund. Any other state clears the label.
            if ("6".equals(msg.get(position).getOrdersState())) {
                holder.tv_tuikuan.setText("已发货");
            }else if("4".equals(msg.get(position).getOrdersState())){
                holder.tv_tuikuan.setText("申请退款");
            }else{
                holder.tv_tuikuan.setText("");
            }

            // The label is captured after the state branch, so the tap handler acts on this bind's
            // text. For example, state "4" gives "申请退款" and a tap opens the refund screen, while
            // state "6" gives "已发货" and a tap does nothing.
            final String  string = holder.tv_tuikuan.getText().toString();
            holder.tv_tuikuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if("申请退款".equals(string)){
                        Intent intent  = new Intent(context,ApplyRefund_Activity.class);
                        intent.putExtra("orderId",""+msg.get(position).getOrdersId());
                        intent.putExtra("orderNumber",msg.get(position).getOrdersNumber());
                        // The order bean is passed as a Serializable extra, so its class must
                        // implement Serializable or this cast throws at tap time.
                        intent.putExtra("orderData1", (Serializable) msg.get(position));
                        context.startActivity(intent);
                    }
                }
            });

        // A new nested adapter is built on each bind, so the product list always matches the
        // current position even in a recycled row.
        holder.productlistview.setAdapter(new ItemlistItemAdapter(context, msg.get(position).getOrdersProducts()));
        return convertView;
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind from the ids on each field.
     */
    static class ViewHolder {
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
        @BindView(R.id.tv_contact)
        TextView tvContact;
        @BindView(R.id.tv_tuikuan)
        TextView tv_tuikuan;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
