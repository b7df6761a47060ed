/*
 * Binds message rows in a drag-capable BaseQuickAdapter: title, time and content text, plus a
 * marker view_1 that stays visible unless getBview is "1".
 */
package com.example.administrator.myonetext.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.home.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseItemDraggableAdapter<MessageBean.MessageItemBean, BaseViewHolder> {
    public MessageAdapter(int layoutResId, @Nullable List<MessageBean.MessageItemBean> data) {
        // The layoutResId argument is ignored; every row uses item_message_layout.
        super(R.layout.item_message_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.MessageItemBean item) {
        helper.setText(R.id.tv_mtitle,item.getMtitle());
        helper.setText(R.id.tv_mtime,item.getMtime());
        helper.setText(R.id.tv_mcontent,item.getMcontent());
        // Only "1" hides view_1, while null or any other value shows it. Both branches set the
        // visibility, so recycled rows are reset.
        if ("1".equals(item.getBview())){
            helper.setVisible(R.id.view_1,false);
        }else {
            helper.setVisible(R.id.view_1,true);
        }
    }
}
