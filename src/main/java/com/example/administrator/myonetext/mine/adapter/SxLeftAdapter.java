/*
 * Renders the left-hand category list, painting the selected entry white and every other entry
 * gray1. Clicks on the name are reported as child clicks, so the host's item-child listener must
 * change the select flag and refresh the list for the colours to change.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.mine.bean.Type1Bean;

import java.util.List;

public class SxLeftAdapter extends BaseQuickAdapter<Type1Bean.MessageBean, BaseViewHolder>{
    Context context;
    public SxLeftAdapter(Context context, int layoutResId, @Nullable List<Type1Bean.MessageBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Type1Bean.MessageBean item) {
        helper.setText(R.id.tv_name, item.getCName());
        helper.addOnClickListener(R.id.tv_name);
        TextView tv = helper.getView(R.id.tv_name);
        // The colour follows only the bean's select flag, because this adapter never changes that
        // flag itself.
        if (item.isSelect()) {
            tv.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else {
            tv.setBackgroundColor(context.getResources().getColor(R.color.gray1));
        }
    }


}
