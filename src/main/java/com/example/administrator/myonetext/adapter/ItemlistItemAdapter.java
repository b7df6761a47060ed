/*
 * Fills the innermost product list: one row per product with its name, price, quantity, packaging
 * text and a picture with rounded corners. Rows reuse a holder cached in the view's tag, and all
 * data comes from the list given to the constructor, which is read but never changed.
 */
package com.example.administrator.myonetext.adapter;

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
import com.example.administrator.myonetext.mine.bean.FirstTypeOrderBean;

import java.util.List;

public class ItemlistItemAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Products of one sub-order, indexed directly by row position.
     */
    private List<FirstTypeOrderBean.MsgBean.OrdersMsgBean.OrdersProductsBean> ordersProducts;
    public ItemlistItemAdapter(Context context, List<FirstTypeOrderBean.MsgBean.OrdersMsgBean.OrdersProductsBean> ordersProducts) {
        this.mContext = context;
        this.ordersProducts = ordersProducts;
    }

    @Override
    public int getCount() {
        Log.d("待支付有几种商品",ordersProducts.size()+"???");
        // Logs the count on every call; an empty list gives 0 rows and a null list throws.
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
        // A null convertView means a new row: inflate it and cache its holder in the tag;
        // otherwise reuse the cached holder.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.itemlist_mylist_item, parent, false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else
        {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        //产品名称
        viewHolder.smallitemName.setText(ordersProducts.get(position).getProductName());

        // The price gets a ¥ prefix and the quantity an x prefix, so price 12.5 with quantity 2
        // shows "¥12.5" and "x2".
        viewHolder.smallitemTextMoney.setText("¥" + ordersProducts.get(position).getProductPrice());


        viewHolder.smallitemTextMoney_n.setText("x" + ordersProducts.get(position).getProductNumber());

        // The packaging text is shown as returned by getProductPicBaoZhuang. The picture is then
        // loaded through CommonUtils.imageUrlRadius with radius 3 and four false flags.
        viewHolder.tvType.setText(ordersProducts.get(position).getProductPicBaoZhuang());

        //产品图片
        CommonUtils.imageUrlRadius(mContext,ordersProducts.get(position).getProductPic(), viewHolder.smallitemImage, 3, false, false, false, false);


        return convertView;
    }

    static
    class ViewHolder  {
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


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
