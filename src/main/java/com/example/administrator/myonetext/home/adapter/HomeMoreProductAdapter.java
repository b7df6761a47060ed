/*
 * Binds each product in the "more" product list to a picture loaded through CommonUtils.imageUrl,
 * its name and its price.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.bean.HomeBottomBean;

import java.util.List;

/**
 * 首页热销产品-更多-产品----adapter
 */
public class HomeMoreProductAdapter extends BaseQuickAdapter<HomeBottomBean.MsgBean.ProsBean, BaseViewHolder> {
    private Context context;

    public HomeMoreProductAdapter(int layoutResId, @Nullable List<HomeBottomBean.MsgBean.ProsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBottomBean.MsgBean.ProsBean item) {
        ImageView ivPro = helper.getView(R.id.iv_pro);
        CommonUtils.imageUrl(context, item.getPicurl(), ivPro);
        // The price goes in as the raw shopprice string, with no ¥ prefix added here, unlike the
        // home-page strip adapters.
        helper.setText(R.id.tv_name, item.getPname())
                .setText(R.id.tv_price, item.getShopprice());
    }
}
