/*
 * Binds nearby shop rows: name, averaged rating, address, distance, logo, an optional pay tag, and
 * the grade badge handled by the shared ViewShowHideUtil. The rating is built from three score
 * strings with Amount before any view is touched.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.NearbyStoreDataRes;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.tools.Amount;
import com.example.administrator.myonetext.utils.ViewShowHideUtil;

import java.util.List;

public class FoodAndProductHeadAdapter extends BaseQuickAdapter<NearbyStoreDataRes.MsgBean, BaseViewHolder> {
    private final Context context;
    private ViewShowHideUtil viewShowHideUtil = new ViewShowHideUtil();

    public FoodAndProductHeadAdapter(@LayoutRes int layoutResId, @Nullable List<NearbyStoreDataRes.MsgBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyStoreDataRes.MsgBean item) {
        String s_sppf = item.getB_sppf();
        String s_fwpf = item.getB_fwpf();
        String s_sxpf = item.getB_sxpf();

        // The rating is the mean of the three scores; for example, 4.5, 5 and 4 sum to 13.5, and
        // 13.5 / 3 gives 4.5, with 2 passed as divide's last argument. All three strings must be
        // numbers Amount can read.
        String x = Amount.add(Amount.add(s_fwpf,s_sppf),s_sxpf);
        String s_sp_score = Amount.divide(x,"3",2);



        helper.setText(R.id.tv_commodity_name, item.getBname())
                .setText(R.id.tv_sp_score, "商品评分:"+s_sp_score)
                .setText(R.id.tv_address, item.getBaddress())
                .setText(R.id.tv_distance, "距离约 "+item.getBjuli());

        int i = item.getbHBPay();
        View tvhpay = helper.getView(R.id.tv_hpay);
        // Only a value of exactly 1 shows tv_hpay; 0 or any other value hides it.
        if (i == 1) {
            tvhpay.setVisibility(View.VISIBLE);
        } else {
            tvhpay.setVisibility(View.GONE);
        }

        CommonUtils.imageUrl(context, item.getBlogopic(), (ImageView) helper.getView(R.id.iv_product_image));
        // findView gets this row's holder before typeGone runs, since the one helper is reused for
        // every row.
        viewShowHideUtil.findView(helper);
        viewShowHideUtil.typeGone(item.getB_gradeType(),item.getB_Grade());
    }
}
