package com.example.administrator.myonetext.nearby.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.nearby.bean.DataTypeBean;

import java.util.List;

/**
 * Binds FtypeBean options to a filter list. The isSelect flag chooses between two looks: the
 * selected text colour with the iv_duihao mark shown, or the unselected colour with the mark
 * hidden. The caller changes the flags and refreshes the list to move the selection.
 */
public class ScreenAdapter2 extends BaseQuickAdapter<DataTypeBean.FtypeBean,BaseViewHolder>{
    public ScreenAdapter2(int layoutResId, @Nullable List<DataTypeBean.FtypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataTypeBean.FtypeBean item) {
        helper.setText(R.id.tv_item,item.getName());
        // Both branches set the colour and the mark explicitly because a recycled row keeps
        // whatever the previous option left.
        if(item.isSelect()){//选中
            TextView tv= (TextView) helper.getView(R.id.tv_item);
            tv.setTextColor(Color.parseColor("#3dad25"));
            helper.setVisible(R.id.iv_duihao,true);

        }else{//未选中
            TextView tv= (TextView) helper.getView(R.id.tv_item);
            tv.setTextColor(Color.parseColor("#3a3a3a"));
            helper.setVisible(R.id.iv_duihao,false);
        }
    }
}
