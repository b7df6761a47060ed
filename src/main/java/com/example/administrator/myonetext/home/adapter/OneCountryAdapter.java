/*
 * Binds ranked store rows: a rounded logo, the name, a sales-count line, and the item's id as a
 * visible rank. Taps on tv_sc go to the adapter's child-click callback. Grade icons are handled by
 * one ViewShowHideUtil shared by all rows of this adapter.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.bean.RankingBean;
import com.example.administrator.myonetext.utils.ViewShowHideUtil;

import java.util.List;

public class OneCountryAdapter extends BaseQuickAdapter<RankingBean.MessageBean, BaseViewHolder> {
    private Context context;
    /**
     * One instance serves every row, so each bind points it at the current row before using it.
     */
    private ViewShowHideUtil viewShowHideUtil=new ViewShowHideUtil();
    public OneCountryAdapter(int layoutResId, List<RankingBean.MessageBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingBean.MessageBean item) {
        CommonUtils.imageUrlRadius(context,item.getBlogopic(),helper.getView(R.id.iv_show),6,false,false,false,false);
        helper.setText(R.id.tv_sname,item.getBname())
                .setText(R.id.tv_snumber,"销量"+item.getB_buys()+"份")
                .setText(R.id.tv_ranking,item.getId())
                .setVisible(R.id.tv_ranking,true)
                .addOnClickListener(R.id.tv_sc);

        // findView runs with this row's helper before typeGone on every bind, so the grade
        // visibility is applied to the row being bound.
        viewShowHideUtil.findView(helper);
        viewShowHideUtil.typeGone(item.getB_gradeType(),item.getB_Grade());
    }
}
