/*
 * Shows third-level categories as name tags that report taps to the adapter's child-click
 * listener. Each tag's background reflects the item's isSelect flag.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.mine.bean.Type2Bean;

import java.util.List;

public class RightInnerTwoTypeAdapter extends BaseQuickAdapter<Type2Bean.MessageBean.PCateThrBean,BaseViewHolder>{
    Context context;
    public RightInnerTwoTypeAdapter(Context context,int layoutResId, @Nullable List<Type2Bean.MessageBean.PCateThrBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Type2Bean.MessageBean.PCateThrBean item) {
       helper.setText(R.id.tv_name,item.getCName());
       // Taps on the name are passed to the adapter's child-click listener.
       helper.addOnClickListener(R.id.tv_name);

        TextView view = helper.getView(R.id.tv_name);
        // Both branches set a background, so a recycled tag never keeps the previous item's
        // selection look.
        if (item.isSelect()){
            view.setBackground(context.getResources().getDrawable(R.drawable.green_radius_1));
        }else {
            view.setBackground(context.getResources().getDrawable(R.drawable.gray_raidus_1));
        }
    }
}
