/*
 * Shows one product per row with its name, a ¥-prefixed price and a rounded picture, and registers
 * clicks on iv_add with the base adapter. The icon on iv_add depends on the name passed at
 * construction, so one adapter class serves two kinds of list.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.mine.bean.ProductDataBean;

import java.util.List;

public class AutosAdapter extends BaseQuickAdapter<ProductDataBean.MsgBean,BaseViewHolder> {
    private final String name;
    /**
     * Used for drawable lookup and image loading, so it must stay a live Context while rows are
     * bound.
     */
    private Context context ;
    public AutosAdapter( @LayoutRes int layoutResId, @Nullable List<ProductDataBean.MsgBean> data, Context context,String name) {
        super(layoutResId, data);
        this.context  = context ;
        this.name = name ;
    }


    @Override
    protected void convert(BaseViewHolder helper, ProductDataBean.MsgBean item) {
        helper.setText(R.id.tv_name,item.getPname()).setText(R.id.tv_price,"¥"+item.getShopprice()).addOnClickListener(R.id.iv_add)   ;
        ImageView iv_add = (ImageView) helper.getView(R.id.iv_add);

        // Only the exact string 删除产品 selects icon_jh. Any other name, including null, selects
        // add_zp.
        if("删除产品".equals(name)){
            iv_add.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_jh));

        }else {
            iv_add.setImageDrawable(context.getResources().getDrawable(R.drawable.add_zp));

        }
        // The picture is loaded into iv_show through CommonUtils.imageUrlRadius, using the item's
        // picurl.
        CommonUtils.imageUrlRadius(context,item.getPicurl(),(ImageView) helper.getView(R.id.iv_show),5,false,false,false,false);
    }
}
