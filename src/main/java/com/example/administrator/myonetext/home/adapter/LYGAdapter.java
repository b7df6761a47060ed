/*
 * Makes each product tile a square image sized so that four fit across the screen after a 55dp
 * allowance, with a 5dp right margin. It also adjusts the name's margins and loads the item's
 * picture into the image.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.bean.HelpProBean;
import com.example.administrator.myonetext.tools.Amount;

import java.util.List;

public class LYGAdapter extends BaseQuickAdapter<HelpProBean.MsgBean, BaseViewHolder> {
    private Context context;
    public LYGAdapter(@LayoutRes int layoutResId, @Nullable List<HelpProBean.MsgBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpProBean.MsgBean item) {
        ImageView imageView=helper.getView(R.id.auto_iv);
        //屏幕的宽度
        int width= ScreenUtils.getScreenWidth();
        // Computes screen width minus 55dp, divided by 4, through the Amount string helpers. For
        // example, a 1080px screen at density 3 gives (1080-165)/4 = 228.75 before Amount applies
        // scale 0. The result must be a plain integer string, or parseInt below throws.
        String s=Amount.divide(Amount.subtract(width+"",ConvertUtils.dp2px(55)+""),"4",0);

        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(Integer.parseInt(s), Integer.parseInt(s));
        layoutParams.setMargins(0,0,ConvertUtils.dp2px(5),0);
        imageView.setLayoutParams( layoutParams);

        //设置名称的外边距
        TextView textView=helper.getView(R.id.tv_name);
        LinearLayout.LayoutParams layoutParams1=(LinearLayout.LayoutParams)textView.getLayoutParams();
        // Edits the existing params in place, and the cast throws unless tv_name's parent is a
        // LinearLayout. The margins are 5dp left, 10dp top, 10dp right and 10dp bottom.
        layoutParams1.setMargins(ConvertUtils.dp2px(5),ConvertUtils.dp2px(10),ConvertUtils.dp2px(10),ConvertUtils.dp2px(10));

        CommonUtils.imageUrl(context,item.getPicurl(),imageView);

    }
}
