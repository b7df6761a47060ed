/*
 * Lists the products of a single order entry. Only data.get(0) is read, so the count, the items
 * and every row come from its ProMsg list. Each row shows that entry's store name and shipping
 * fee, plus one product's name, its price times quantity and its picture loaded through Glide.
 */
package com.example.administrator.myonetext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.OrderProductsRes;

import java.util.ArrayList;
import java.util.List;

public class ProductOrderAdapter extends BaseAdapter {
    private List<OrderProductsRes.MessageBean> data = new ArrayList<>();
    private Context context;

    public ProductOrderAdapter(Context context,List<OrderProductsRes.MessageBean> data) {

        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // An empty data list gives no rows; otherwise the row count is the size of the first
        // entry's product list, and any later entries are ignored.
        if (data.size()==0){
            return 0;
        }
       return data.get(0).getProMsg().size() == 0 ? 0 : data.get(0).getProMsg().size();
    }

    @Override
    public Object getItem(int position) {
        // Positions index into the first entry's products, matching getCount.
        return data.get(0).getProMsg().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewHolder viewHolder;
        // Views are inflated and looked up only for a new row; a recycled row reuses the holder
        // stored as its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_product_order, parent, false);
            viewHolder.name = convertView.findViewById(R.id.tv_ordername);
            viewHolder.price = convertView.findViewById(R.id.tv_orderprice);
            viewHolder.image = convertView.findViewById(R.id.iv_orderimage);
            viewHolder.tv_storname = convertView.findViewById(R.id.tv_storname);
            viewHolder.tv_dmyf = convertView.findViewById(R.id.tv_dmyf);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 所有商品都属于第一个店铺，每行显示其中一件商品
        viewHolder.tv_storname.setText(data.get(0).getBName());
        // The (int) cast drops any fraction, so a fee of 8.9 prints as "运费：8".
        viewHolder.tv_dmyf.setText("运费："+ ((int) data.get(0).getDmYF()));
        viewHolder.name.setText(data.get(0).getProMsg().get(position).getProName());
        // Price and quantity are joined by "x", so a price of 12.5 with a count of 2 shows
        // "12.5x2".
        viewHolder.price.setText(data.get(0).getProMsg().get(position).getProPrice()+"x"+data.get(0).getProMsg().get(position).getCount());
        // Glide loads the picture asynchronously into the holder's ImageView and replaces any
        // earlier load on that recycled view.
        Glide.with(context).load(data.get(0).getProMsg().get(position).getPicUrl()).into(viewHolder.image);
        return convertView;
    }

    class ViewHolder {
        TextView tv_dmyf;
        TextView name;
        TextView price;
        ImageView image;
        TextView tv_storname;
    }
}
