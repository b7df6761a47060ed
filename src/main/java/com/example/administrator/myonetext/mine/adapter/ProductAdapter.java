/*
 * Binds each product record to a list row: name, price, comment count, address and picture, plus
 * an optional promotional text line. Taps on the checkbox go to the adapter's child-click
 * listener, and one constructor flag decides checkbox visibility for the whole adapter.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.mine.bean.ProductDataBean;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<ProductDataBean.MsgBean,BaseViewHolder> {

    private Context context;
    /**
     * This flag is fixed for the adapter's life. When it is false, convert never touches the
     * checkbox, so the checkbox keeps the visibility the layout gives it.
     */
    private boolean isVisibleCheckBox;
    public ProductAdapter(@LayoutRes int layoutResId, @Nullable List<ProductDataBean.MsgBean> data, Context context,boolean isVisibleCheckBox) {
        super(layoutResId, data);
        this.context = context;
        this.isVisibleCheckBox=isVisibleCheckBox;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDataBean.MsgBean item) {
        helper.setText(R.id.tv_commodity_name,item.getPname())
               .setText(R.id.tv_price,"¥"+item.getShopprice())
               .setText(R.id.tv_comment,item.getIcommentcnt()+"条评论数")
               .setText(R.id.tv_address,item.getBaddress())
               .addOnClickListener(R.id.cb);

        // Both branches set visibility because rows are recycled. A row that showed text for one
        // item must be hidden again for an item whose value is empty or null.
        if (!TextUtils.isEmpty(item.getIwxts())){
            helper.setText(R.id.tv_char_introduction_one,item.getIwxts())
                  .setVisible(R.id.tv_char_introduction_one,true);
        }else {
            helper.setVisible(R.id.tv_char_introduction_one,false);
        }
        CommonUtils.imageUrl(context,item.getPicurl(), (ImageView) helper.getView(R.id.iv_product_image));
        if (isVisibleCheckBox){
            helper.setVisible(R.id.cb,true);
        }

    }
}
