/*
 * Fills a store cell with the store name and a square main picture. convert computes the picture's
 * side from the screen width on every bind, the same way as the nearby-product row. It then loads
 * getBpicmain through CommonUtils.imageUrl.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.OneDataRes;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.tools.Amount;

import java.util.List;

public class HomeStoreAdapter extends BaseQuickAdapter<OneDataRes.MsgBean, BaseViewHolder> {
    /**
     * Context from the constructor, which may be null per its annotation; it is only passed on for
     * image loading.
     */
    private Context context;

    /**
     * Unlike the other adapters here, this constructor takes the context before the data list.
     */
    public HomeStoreAdapter(int layoutResId,@Nullable Context context,List<OneDataRes.MsgBean> data ) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, OneDataRes.MsgBean item) {
        helper.setText(R.id.iv_home_s_rv_name, item.getBname());
        ImageView mAutoImageView = (ImageView) helper.getView(R.id.iv_home_s_rv);
        // Screen width minus 55dp, as a string for Amount; for example, 1080 − 165 = 915 at
        // density 3.
        String s = Amount.subtract(ScreenUtils.getScreenWidth() + "", ConvertUtils.dp2px(55) + "");
        // Scale 0 keeps the quarter width a whole-number string, so the parseInt calls below can
        // read it.
        String divide = Amount.divide(s, "4", 0);
        //图片边长为屏幕宽度减去边距后的四分之一
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Integer.parseInt(divide), Integer.parseInt(divide));
        layoutParams.setMargins(0, 0, ConvertUtils.dp2px(5), 0);
        mAutoImageView.setLayoutParams(layoutParams);
        TextView tvname = helper.getView(R.id.iv_home_s_rv_name);
        // The cast assumes a LinearLayout parent; the margins are written into the existing params
        // object.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tvname.getLayoutParams();
        layoutParams2.setMargins(ConvertUtils.dp2px(5),  ConvertUtils.dp2px(10),  ConvertUtils.dp2px(10),  ConvertUtils.dp2px(10));
        CommonUtils.imageUrl(context, item.getBpicmain(), mAutoImageView);
    }


}
