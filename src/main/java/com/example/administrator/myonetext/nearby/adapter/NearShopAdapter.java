/*
 * Binds nearby merchant entries to list rows. Each row shows the logo, the name, the distance
 * after the 距离约 prefix and the score followed by 分. It also sets whether the tv_hpay view is
 * visible and shows grade badges through ViewShowHideUtil.
 */
package com.example.administrator.myonetext.nearby.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.nearby.bean.NearDateBean;
import com.example.administrator.myonetext.utils.ViewShowHideUtil;

import java.util.List;

public class NearShopAdapter extends BaseQuickAdapter<NearDateBean.MessageBean, BaseViewHolder> {
    /**
     * One helper serves all rows, so findView must run before typeGone on every bind to point it
     * at the current row's views.
     */
    private ViewShowHideUtil viewShowHideUtil = new ViewShowHideUtil();

    private Context context;
    public NearShopAdapter(int layoutResId, @Nullable List<NearDateBean.MessageBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NearDateBean.MessageBean item) {
        CommonUtils.imageUrl(context, item.getBlogopic(), ((ImageView) helper.getView(R.id.iv_product_image)));
        helper.setText(R.id.tv_commodity_name, item.getBname());
        helper.setText(R.id.tv_distance, "距离约" + item.getBjuli());  //离商家距离
        helper.setText(R.id.tv_sp_score, item.getB_sppf() + "分");  //商品评分

        // Only the exact string "1" shows tv_hpay. Any other value, null included, hides it,
        // because equals is called on the literal.
        helper.setVisible(R.id.tv_hpay, "1".equals(item.getBHBPay()));
        viewShowHideUtil.findView(helper);
        viewShowHideUtil.typeGone(item.getB_gradeType(), item.getB_Grade());
    }
}
