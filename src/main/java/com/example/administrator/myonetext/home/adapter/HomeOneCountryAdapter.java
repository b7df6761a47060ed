/*
 * Binds each brand in the one-country-one-brand strip to its name and a square logo, then adjusts
 * the margins of the name label.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.bean.RankingBean;
import com.example.administrator.myonetext.tools.Amount;

import java.util.List;

/**
 *首页 - 一国一品牌----adapter
 */
public class HomeOneCountryAdapter extends BaseQuickAdapter<RankingBean.MessageBean, BaseViewHolder> {
    private Context context;

    public HomeOneCountryAdapter(int layoutResId, List<RankingBean.MessageBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingBean.MessageBean item) {
        helper.setText(R.id.iv_home_s_rv_name, item.getBname());
        ImageView iv = helper.getView(R.id.iv_home_s_rv);
        int screenWidth = ScreenUtils.getScreenWidth();
        int dp2px = ConvertUtils.dp2px(55);
        String anInt = Amount.subtract(screenWidth + "", dp2px + "");
        // The logo side is (screen width − 55dp) / 4 at zero decimal places: a 1440px screen at
        // density 4 gives (1440 − 220) / 4 = 305px.
        String display = Amount.divide(anInt, "4", 0);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(Integer.parseInt(display), Integer.parseInt(display));
        ll.setMargins(0, 0, ConvertUtils.dp2px(5), 0);//4个参数按顺序分别是左上右下
        iv.setLayoutParams(ll);

        CommonUtils.imageUrl(context, item.getBlogopic(), iv);

        TextView tvName = helper.getView(R.id.iv_home_s_rv_name);
        // The cast requires the label's parent to be a LinearLayout; the margins are written into
        // the label's existing LayoutParams object in place rather than into newly assigned
        // params.
        LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) tvName.getLayoutParams();
        ll2.setMargins(ConvertUtils.dp2px(5), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10));
    }
}
