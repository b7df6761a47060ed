/*
 * Binds red-packet items as square picture tiles, each with a caption of the item's usintegral
 * followed by 红包. Each bind sizes the tile from the screen width, adjusts the caption margins,
 * then loads the picture.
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
import com.example.administrator.myonetext.home.bean.HbgBean;
import com.example.administrator.myonetext.tools.Amount;

import java.util.List;

public class HbgAdapter extends BaseQuickAdapter<HbgBean.MsgBean,BaseViewHolder>{
    private Context context;

    public HbgAdapter(@LayoutRes int layoutResId,  @Nullable List<HbgBean.MsgBean> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HbgBean.MsgBean item) {
        helper.setText(R.id.tv_name,item.getUsintegral()+"红包");
        final ImageView ivone = helper.getView(R.id.auto_iv);


        // The tile side is (screen width − 55dp) / 4 with scale 0; for example, 1125px at density
        // 3 gives (1125 − 165) / 4 = 240. Integer.parseInt then needs a whole-number string.
        String imageLength = Amount.divide(Amount.subtract(ScreenUtils.getScreenWidth()+"",ConvertUtils.dp2px(55)+""),4+"",0);


        LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(Integer.parseInt(imageLength),Integer.parseInt(imageLength) );
        layout1.setMargins(0,0, ConvertUtils.dp2px(5),0);
        ivone.setLayoutParams(layout1);

        TextView  tv_name = helper.getView(R.id.tv_name);

        // The cast requires tv_name to sit in a LinearLayout, and setMargins edits the params
        // object the view already holds rather than setting a new one.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_name.getLayoutParams();
        lp.setMargins(ConvertUtils.dp2px(5),ConvertUtils.dp2px(10),ConvertUtils.dp2px(10),ConvertUtils.dp2px(10));

        CommonUtils.imageUrl(context,item.getPicurl(),ivone);
    }
}
