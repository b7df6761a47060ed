/*
 * Binds flash-sale items into a horizontally laid-out list through BaseQuickAdapter, which calls
 * convert once per visible item with a reused BaseViewHolder. For each item it shows the shop
 * price and the promotion price in two colours, gives the picture a square size derived from the
 * screen width, sets right margins so items keep a gap, and loads the picture URL through
 * CommonUtils.
 */
package com.example.administrator.myonetext.adapter;

import android.content.Context;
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
import com.example.administrator.myonetext.bean.TodayDataRes;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.tools.Amount;

import java.util.List;

//限时抢购

public class HorizontallistAdapter extends BaseQuickAdapter<TodayDataRes.MsgBean, BaseViewHolder> {

    private Context context;


    public HorizontallistAdapter(int layoutResId, Context context, @Nullable List<TodayDataRes.MsgBean> data) {
        super(layoutResId, data);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, TodayDataRes.MsgBean item) {

        TextView textView = helper.getView(R.id.tv_spike_price);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        // The margins are applied to the existing LayoutParams object in place, which relies on
        // the price view's parent being a LinearLayout, or the cast throws ClassCastException.
        layoutParams.setMargins(ConvertUtils.dp2px(5),ConvertUtils.dp2px(10),ConvertUtils.dp2px(10),ConvertUtils.dp2px(10));
        // The original price is grey and followed by a slash, and the promotion price is orange
        // with a ¥ prefix, so 99 and 59 render as "99/¥59".
        textView.setText(Html.fromHtml(

                "<font color='#B7B7B7'>" + item.getShopprice() + "/</font>" + "<font color='#FF7800'>¥" + item.getPromotionPrice() + "</font>"
        ));

        LinearLayout linearLayout = helper.getView(R.id.ll);

        ImageView today_image1 = helper.getView(R.id.tody_image1);
        // 图片边长：(屏幕宽度 - 55dp) / 4
        String left = Amount.subtract(ScreenUtils.getScreenWidth()+"",ConvertUtils.dp2px(55)+"");
        // Amount does the arithmetic on decimal strings. On a 1080 px wide screen at density 3,
        // 55dp is 165 px, so left is 915 and dividing by 4 at scale 0 gives a whole pixel count
        // near 228.
        String aDefault = Amount.divide(left,"4",0);


        // Integer.parseInt needs the quotient without a decimal part, which scale 0 provides; the
        // same value is used for width and height, so the picture is square.
        LinearLayout.LayoutParams linearLayout_p = new LinearLayout.LayoutParams(Integer.parseInt(aDefault),
                Integer.parseInt(aDefault));

        linearLayout_p.setMargins(0,0,ConvertUtils.dp2px(5),0);

        today_image1.setLayoutParams(linearLayout_p);
        // The container gets a 5dp right margin like the picture, changed in place on its existing
        // LayoutParams.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams1.setMargins(0,0,ConvertUtils.dp2px(5),0);

        CommonUtils.imageUrl(context,item.getPicurl(),today_image1);
    }
}
