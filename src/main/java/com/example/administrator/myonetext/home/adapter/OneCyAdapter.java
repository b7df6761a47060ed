/*
 * Binds store rows like the ranked list but without a rank label: a rounded logo, the name, the
 * sales count, and a child click on tv_sc. Grade icons are handled by a ViewShowHideUtil held by
 * the adapter.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.bean.YStoreBean;
import com.example.administrator.myonetext.utils.ViewShowHideUtil;

import java.util.List;

public class OneCyAdapter extends BaseQuickAdapter<YStoreBean.MessageBean, BaseViewHolder> {
    private Context context;
    private ViewShowHideUtil viewShowHideUtil=new ViewShowHideUtil();
    public OneCyAdapter(int layoutResId, List<YStoreBean.MessageBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, YStoreBean.MessageBean item) {
        CommonUtils.imageUrlRadius(context,item.getBlogopic(),helper.getView(R.id.iv_show),6,false,false,false,false);
        helper.setText(R.id.tv_sname,item.getBname())
                .setText(R.id.tv_snumber,"销量"+item.getB_buys()+"份")
                .addOnClickListener(R.id.tv_sc);

        viewShowHideUtil.findView(helper);
        // typeGone gets the raw type and grade strings right after findView runs with this row's
        // helper, so it acts on the current row's views.
        viewShowHideUtil.typeGone(item.getB_gradeType(),item.getB_Grade());
    }
}
