/*
 * Lists reward records with name, content and time in one of two modes chosen by the type string
 * given at construction. In picture mode each row shows a rounded image. In the other mode each
 * row shows the amount earned.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.mine.bean.RewardBean;

import java.util.List;

public class RewardAdapter extends BaseQuickAdapter<RewardBean.MessageBean,BaseViewHolder> {

    private Context context;
    /**
     * Only the value "2" selects picture mode. Null or any other value selects amount mode,
     * because "2".equals never matches them.
     */
    private String type;
    public RewardAdapter(@LayoutRes int layoutResId, @Nullable List<RewardBean.MessageBean> data, Context context,String type) {
        super(layoutResId, data);
        this.context=context;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardBean.MessageBean item) {
        ImageView v = helper.getView(R.id.iv_f);
        TextView tvJia = helper.getView(R.id.tv_jia);
        // In picture mode the image is made visible and loaded with radius 35. In amount mode
        // tv_jia shows the amount, so 3 gives "+3 元".
        if ("2".equals(type)){
            v.setVisibility(View.VISIBLE);
            CommonUtils.imageUrlRadius(context, item.getTtpicurl(), (ImageView) helper.getView(R.id.iv_f),35, false, false, false, false);
        }else {
            tvJia.setText("+"+item.getDmamt()+" 元");
        }
        // These three texts are set in both modes.
        helper.setText(R.id.tv_name,item.getTtname())
                .setText(R.id.tv_show,item.getTtcontent())
                .setText(R.id.tv_time,item.getDttime());
    }
}
