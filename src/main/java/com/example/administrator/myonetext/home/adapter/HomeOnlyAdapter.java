/*
 * Binds each nearby-product item to a row with a square picture and a two-colour savings label. On
 * every bind, convert sizes the picture from the current screen width and builds the label as an
 * HTML snippet. It then passes the picture URL to CommonUtils.imageUrl, using the context given at
 * construction.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.NearbyProductDataRes;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.tools.Amount;

import java.util.List;

public class HomeOnlyAdapter extends BaseQuickAdapter<NearbyProductDataRes.MsgBean, BaseViewHolder> {
    /**
     * Context from the constructor, used only when handing the picture to CommonUtils.imageUrl.
     */
    private Context context;

    public HomeOnlyAdapter(@LayoutRes int layoutResId, @Nullable List<NearbyProductDataRes.MsgBean> data,Context context) {

        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyProductDataRes.MsgBean item) {

        ImageView mAutoImageView = (ImageView) helper.getView(R.id.auto_iv);
        // Amount works on numeric strings, so the pixel ints are turned into strings. For example,
        // a 1080 px wide screen at density 3 gives 1080 − 165 = 915.
        String s = Amount.subtract(ScreenUtils.getScreenWidth() + "", ConvertUtils.dp2px(55) + "");
        // Scale 0 asks for a whole-number string, which Integer.parseInt below needs; a string
        // with a fraction such as "228.75" would make parseInt throw.
        String divide = Amount.divide(s, "4", 0);
        //图片边长为屏幕宽度减去边距后的四分之一
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Integer.parseInt(divide), Integer.parseInt(divide));
        // The 5dp right margin separates the picture from the text beside it.
        layoutParams.setMargins(0, 0, ConvertUtils.dp2px(5), 0);
        mAutoImageView.setLayoutParams(layoutParams);

        // Html.fromHtml turns the font tags into coloured spans: the label part in green and the ¥
        // amount from getUsintegral in red, formatted by Amount.getDoubleString.
        String html = "<font color=" + "'#00b248'" + ">到店省</font>" + "<font color=" + "'#FF0000'" + ">¥" + Amount.getDoubleString(item.getUsintegral()) + "</font>";
        TextView tvname = helper.getView(R.id.tv_name);
        // The cast requires the name view's parent to be a LinearLayout; the margins below change
        // this existing params object in place.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tvname.getLayoutParams();
        layoutParams2.setMargins(ConvertUtils.dp2px(5),  ConvertUtils.dp2px(10),  ConvertUtils.dp2px(10),  ConvertUtils.dp2px(10));
        tvname.setText(Html.fromHtml(html));

        // The image is requested after the view has been given its square size.
        CommonUtils.imageUrl(context, item.getPicurl(), mAutoImageView);

    }


}
