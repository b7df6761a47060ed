/*
 * Binds one product line inside a store's order list. It shows the product name, the two type
 * fields joined by a semicolon as the SKU, and the price followed by x and the count. The picture
 * is loaded through CommonUtils.imageUrl. OrderPeoductAdapter creates one of these for each store
 * row it binds.
 */
package com.example.administrator.myonetext.shopcar.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.OrderProductsRes;
import com.example.administrator.myonetext.global.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderPeoductItemAdapter extends BaseQuickAdapter<OrderProductsRes.MessageBean.ProMsgBean,BaseViewHolder> {
private ArrayList<TextView> arrayList=new ArrayList<>();
    private Context context;



    public OrderPeoductItemAdapter(@LayoutRes int layoutResId, @Nullable List<OrderProductsRes.MessageBean.ProMsgBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderProductsRes.MessageBean.ProMsgBean item) {
        // A view is appended on every bind, including rebinds of a recycled holder, so the list
        // can hold the same view more than once.
        arrayList.add((TextView) helper.getView(R.id.tv_dmyf));
        helper.setText(R.id.tv_ordername,item.getProName())
                .setText(R.id.tv_sku,item.getNvc_Type1()+";"+item.getNvc_Type2())
                .setText(R.id.tv_orderprice,item.getProPrice()+"x"+item.getCount());
        CommonUtils.imageUrl(context,item.getPicUrl(),(ImageView) helper.getView(R.id.iv_orderimage));
    }

}
