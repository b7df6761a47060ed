/*
 * Backs a ListView of after-sale orders. Each row shows an order's number, shop, paid amount,
 * red-packet share and return status, with a nested list of its products. Rows are recycled
 * through a ViewHolder kept in the view's tag. Each getView call sets all texts, colours and
 * listeners again, so a reused row keeps nothing from its previous order. The status button can
 * open the refund screen, and a product tap opens ProductActivity with that product's id.
 */
package com.example.administrator.myonetext.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.mine.activity.ApplyRefund_Activity;
import com.example.administrator.myonetext.bean.PPaymoneyOrdeDataRes;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.myview.MyListView;

import java.util.List;

public class AfterSaleAdapter extends BaseAdapter {

    private Context context;
    private List<PPaymoneyOrdeDataRes.MsgBean.OrdersMsgBean> msg;

    public AfterSaleAdapter(Context context, List<PPaymoneyOrdeDataRes.MsgBean.OrdersMsgBean> msg) {
        this.context = context;
        this.msg = msg;
    }

    @Override
    public int getCount() {
        // Both branches give msg.size(); a null list fails here.
        return msg.size() == 0 ? 0 : msg.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check; the ListView asks only for positions below getCount.
        return msg.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is given; its holder binds once and is
        // found again through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.randcsorder_largeitem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.orderNum.setText("订单号：" + msg.get(position).getOrdersNumber());
        holder.shopName.setText(msg.get(position).getOrdersBusinessName());
        // Example: money 12.5 and red-packet pay 2 show "实付 ¥12.5" and "(红包付 2)".
        holder.threeAll.setText("实付 ¥" + msg.get(position).getOrdersMoney());
        holder.threeAllO.setText("(红包付 " + msg.get(position).getOrdersJFPay() + ")");
        holder.tv_tuikuan.setText(msg.get(position).getOrderReturnStatus());

        // Both branches set background and text colour, so a recycled row never keeps the style of
        // its earlier status.
        if ("待审核".equals(msg.get(position).getOrderReturnStatus())) {
            holder.tv_tuikuan.setBackgroundResource(R.drawable.afterbutton);
            holder.tv_tuikuan.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.tv_tuikuan.setBackgroundResource(R.drawable.addressbutton);
            holder.tv_tuikuan.setTextColor(context.getResources().getColor(R.color.white));
        }

        // The status is read back from the view just set, so the click check uses what the row
        // showed when it was bound.
        final String status = holder.tv_tuikuan.getText().toString();

        // Setting a new listener replaces the one left by any earlier use of this recycled row.
        holder.tv_tuikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the "申请退款" status opens ApplyRefund_Activity; for any other status the
                // button does nothing.
                if ("申请退款".equals(status)) {
                    Intent intent = new Intent(context, ApplyRefund_Activity.class);
                    // Adding "" turns the id into a String extra, so the receiving screen must
                    // read it as a string.
                    intent.putExtra("orderId", "" + msg.get(position).getOrdersId());
                    intent.putExtra("orderNumber", msg.get(position).getOrdersNumber());
                    context.startActivity(intent);
                }
            }
        });

        // Captured per row so a product tap resolves against this order. The tap index i is used
        // on this list, which the nested list shows in the same order.
        final List<PPaymoneyOrdeDataRes.MsgBean.OrdersMsgBean.OrdersProductsBean> ordersProducts
                = msg.get(position).getOrdersProducts();
        // A new nested adapter is made on each bind, so the product list always matches this row's
        // order.
        holder.productlistview.setAdapter(new ItemlistItemAdapter(context, ordersProducts));
        holder.productlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(context, ProductActivity.class);
                intent.putExtra("pid", ordersProducts.get(i).getProductId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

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
        TextView threeAllO;
        @BindView(R.id.tv_tuikuan)
        TextView tv_tuikuan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
