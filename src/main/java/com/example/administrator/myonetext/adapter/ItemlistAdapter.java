/*
 * Feeds one order's sub-orders into the nested list of a completed-order row, with the holder kept
 * in each row's tag. Each sub-order row builds its own ItemlistItemAdapter for its products and
 * sets an item-click listener that opens ProductActivity with the tapped product's id under the
 * "pid" extra. The context passed in must be able to start activities.
 */
package com.example.administrator.myonetext.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.PPaymoneyOrdeDataRes;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.myview.MyListView;

import java.util.List;

/**
 * Lists the sub-orders of one order; each row shows the business name, how many product lines it
 * has, the freight and its products.
 */
public class ItemlistAdapter extends BaseAdapter {
    private Context context;

    /**
     * Holds the sub-orders of a single order; the rows index straight into it by position.
     */
    private List<PPaymoneyOrdeDataRes.MsgBean.OrdersMsgBean> ordersProducts;

    public ItemlistAdapter(Context context, List<PPaymoneyOrdeDataRes.MsgBean.OrdersMsgBean> ordersProducts) {
        this.context = context;
        this.ordersProducts = ordersProducts;
    }

    @Override
    public int getCount() {
        // Logs the count each time the list asks for it; an empty list gives 0 rows and a null
        // list throws.
        Log.d("待支付有几种商品",ordersProducts.size()+"???");
        return ordersProducts.size() == 0 ? 0 : ordersProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return ordersProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // A new row is inflated and its holder cached in the tag; a recycled row reuses that
        // holder.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.paymoneyorde_smallitem, parent, false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else
        {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        viewHolder.tv_name.setText(ordersProducts.get(position).getOrdersBusinessName());
        viewHolder.tv_number.setText(ordersProducts.get(position).getOrdersProducts().size()+"种产品");

        // An empty or null freight string is shown as ¥0.00; any other value is shown as given, so
        // "8" shows "运费 ¥8".
        if(TextUtils.isEmpty(ordersProducts.get(position).getOrdersYunF())){

            viewHolder.tv_yf.setText("运费 ¥0.00");
        }else {

            viewHolder.tv_yf.setText("运费 ¥"+ordersProducts.get(position).getOrdersYunF());
        }

        // This local shadows the field and is final; the nested list shows, and the listener below
        // captures, this row's product list.
        final List<PPaymoneyOrdeDataRes.MsgBean.OrdersMsgBean.OrdersProductsBean> ordersProducts = this.ordersProducts.get(position).getOrdersProducts();
        viewHolder.my_lv.setAdapter(new ItemlistItemAdapter(context, ordersProducts));
        // The listener is replaced on every bind, so a recycled row opens products of its current
        // sub-order.
        viewHolder.my_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ProductActivity.class);
                // The position here is the tapped row of the nested product list, which shadows
                // the outer row position, so it indexes into that sub-order's products.
                intent.putExtra("pid",ordersProducts.get(position).getProductId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    static
    class ViewHolder {


        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.tv_yf)
        TextView tv_yf;

        @BindView(R.id.my_lv)
        MyListView my_lv;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
