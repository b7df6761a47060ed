/*
 * Binds each order product to a row: its picture is loaded into iv_tp through CommonUtils.imageUrl
 * with the stored context, and its product name goes to tv_name. No clicks are registered.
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
import com.example.administrator.myonetext.mine.bean.FirstTypeOrderBean;

import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<FirstTypeOrderBean.MsgBean.OrdersMsgBean.OrdersProductsBean,BaseViewHolder> {
    /**
     * The image loader needs this context, so it must stay valid while rows are bound.
     */
    private Context context ;

    public EvaluateAdapter( @LayoutRes int layoutResId, @Nullable List<FirstTypeOrderBean.MsgBean.OrdersMsgBean.OrdersProductsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context ;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FirstTypeOrderBean.MsgBean.OrdersMsgBean.OrdersProductsBean bean) {
        CommonUtils.imageUrl(context,bean.getProductPic(),((ImageView) helper.getView(R.id.iv_tp)));
        helper.setText(R.id.tv_name,bean.getProductName());
    }
}
