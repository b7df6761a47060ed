/*
 * Fills a ListView with one order per row, using the same refundorder_largeitem layout as
 * RefundOrderAdapter, but over FirstTypeOrderBean order records. Each bound row shows order
 * number, shop name, amount paid and red-packet payment. It then attaches a freshly built
 * ItemlistItemAdapter for that order's products to the row's nested list. A ButterKnife-bound
 * ViewHolder kept in the view's tag lets recycled rows skip the view lookups.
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
import com.example.administrator.myonetext.adapter.ItemlistItemAdapter;
import com.example.administrator.myonetext.mine.bean.FirstTypeOrderBean;
import com.example.administrator.myonetext.myview.MyListView;

import java.util.ArrayList;
import java.util.List;

public class RefundOrder_Adapter extends BaseAdapter {


    private List<FirstTypeOrderBean.MsgBean.OrdersMsgBean> msg = new ArrayList<>();
    private Context context;
    private List<FirstTypeOrderBean.MsgBean.OrdersMsgBean.OrdersProductsBean> ordersProducts = new ArrayList<>();

    /**
     * The given list is stored as is and must be non-null, since getCount and getView read it
     * directly.
     */
    public RefundOrder_Adapter(Context context, List<FirstTypeOrderBean.MsgBean.OrdersMsgBean> msg) {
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
        // The position serves as the item id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // New rows are inflated and get a holder in their tag. Recycled rows take the holder back
        // from the tag, so setTag must happen before any reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.refundorder_largeitem, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {

            holder = (ViewHolder) view.getTag();
        }

        holder.orderNum.setText("订单号:" + msg.get(i).getOrdersNumber());
        holder.shopName.setText(msg.get(i).getOrdersBusinessName());
        // An amount of 30 shows as "实付30".
        holder.threeAll.setText("实付"+msg.get(i).getOrdersMoney());
        holder.threeAllo.setText("(红包付 ¥"+ msg.get(i).getOrdersJFPay()+")");
        // Emptied before refilling so only this order's products reach the nested adapter built
        // below.
        ordersProducts.clear();
        ordersProducts.addAll(msg.get(i).getOrdersProducts());
        ItemlistItemAdapter itemlistItemAdapter = new ItemlistItemAdapter(context,ordersProducts);
        holder.productlistview.setAdapter(itemlistItemAdapter);
        return view;
    }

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
