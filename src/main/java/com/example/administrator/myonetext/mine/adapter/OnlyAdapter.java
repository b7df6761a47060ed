/*
 * Binds each product record to a single image view, loading its picture URL with a corner radius
 * of 5 and nothing else.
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

public class OnlyAdapter extends BaseQuickAdapter<ProductDataBean.MsgBean, BaseViewHolder> {
    private Context context;

    public OnlyAdapter(@LayoutRes int layoutResId, @Nullable List<ProductDataBean.MsgBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDataBean.MsgBean item) {
        // All four trailing flags are false here, unlike NewProductAdapter, which passes false,
        // false, true, true for the same bean type.
        CommonUtils.imageUrlRadius(context, item.getPicurl(), (ImageView) helper.getView(R.id.auto_iv), 5, false, false, false, false);
    }
}
