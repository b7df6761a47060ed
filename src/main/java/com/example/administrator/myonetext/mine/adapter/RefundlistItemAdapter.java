/*
 * Supplies the product rows nested inside each refund order: picture, name, unit price, quantity
 * and a packaging text. Views are recycled through a ButterKnife-bound holder kept in the row's
 * tag. The product list passed in is read directly and not copied, so it must be non-null.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.mine.bean.OrderMsgBean;

import java.util.List;

public class RefundlistItemAdapter extends BaseAdapter {
    private Context context;
    private List<OrderMsgBean.MsgBean.OrdersProductsBean> ordersProducts;


    public RefundlistItemAdapter(Context context, List<OrderMsgBean.MsgBean.OrdersProductsBean> ordersProducts) {
        this.context = context;
        this.ordersProducts = ordersProducts;
    }


    @Override
    public int getCount() {
        // Logs the product count on every call, then returns the list size. An empty list yields 0
        // rows.
        Log.d("待支付有几种商品",ordersProducts.size()+"???");
        return ordersProducts.size()==0? 0:ordersProducts.size();
    }

    @Override
    public Object getItem(int i) {
        return ordersProducts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // With no view to reuse, a row is inflated and a holder is bound once and stored in the
        // tag. Otherwise the stored holder is fetched, which skips the view lookups.
        if (view==null){
            view= LayoutInflater.from(context).inflate(R.layout.itemlist_mylist_item,viewGroup,false);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder=(ViewHolder) view.getTag();
        }

        holder.smallitemName.setText(ordersProducts.get(i).getProductName());

        // Price and quantity get "¥" and "x" prefixes, so a price of 9.9 and a quantity of 2 show
        // as "¥9.9" and "x2".
        holder.smallitemTextMoney.setText("¥"+ordersProducts.get(i).getProductPrice());
        holder.smallitemTextMoney_n.setText("x"+ordersProducts.get(i).getProductNumber());
        holder.tvType.setText(ordersProducts.get(i).getProductPicBaoZhuang());
        // The picture is loaded through the shared image helper with a corner radius of 3.
        CommonUtils.imageUrlRadius(context,ordersProducts.get(i).getProductPic(), holder.smallitemImage,3, false, false, false, false);
        return view;
    }
    static class ViewHolder{
        @BindView(R.id.smallitemImage)
        ImageView smallitemImage;
        @BindView(R.id.smallitemName)
        TextView smallitemName;
        @BindView(R.id.smallitemTextMoney_n)
        TextView smallitemTextMoney_n;
        @BindView(R.id.smallitemTextMoney)
        TextView smallitemTextMoney;
        @BindView(R.id.tv_product_type)
        TextView tvType;
        ViewHolder( View view){
            ButterKnife.bind(this, view);
        }
    }
}
