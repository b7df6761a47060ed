/*
 * Shows each HomeTypeBean.MessageBean as a fixed-size square picture plus its name, sizing the
 * square from the current screen width so that five fit across after a 60dp margin.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.bean.HomeTypeBean;
import com.example.administrator.myonetext.tools.Amount;

import java.util.List;

public class RvTwoAdapter extends BaseQuickAdapter<HomeTypeBean.MessageBean, BaseViewHolder> {

    private Context context;

    public RvTwoAdapter(@LayoutRes int layoutResId, @Nullable List<HomeTypeBean.MessageBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTypeBean.MessageBean item) {
        ImageView iv_show = helper.getView(R.id.iv_show);
        // Example: a 1080px screen at density 3 gives padding 180px, so (1080 - 180) / 5 = 180px
        // per side; parseInt needs Amount.divide to return whole-number text.
        int width = ScreenUtils.getScreenWidth();
        int padding  = ConvertUtils.dp2px(60);
        // square side: (screen width - 60dp) split into five columns
        int y = Integer.parseInt(Amount.divide(Amount.subtract("" + width,"" + padding), 5 + "",0));
        // Explicit y by y params replace whatever the layout declared, so the view stays square on
        // every screen width.
        iv_show.setLayoutParams(new LinearLayout.LayoutParams( y ,y));
        int TenPx = ConvertUtils.dp2px(10);
        // The 10dp inset on all four sides shrinks the drawn picture inside the square without
        // changing the square's size.
        iv_show.setPadding(TenPx  , TenPx , TenPx , TenPx);
        // The context kept from the constructor is handed to the loader together with the picture
        // URL and target view.
        CommonUtils.imageUrl(context,item.getCPic(),iv_show);
        helper.setText(R.id.tv_name,item.getCName());
    }
}
