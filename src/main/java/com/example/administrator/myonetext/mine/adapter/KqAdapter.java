/*
 * Lists entries by their cname, marks the selected one with lv_address_item_sign and forwards taps
 * on ll to the base adapter's child-click listener.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.mine.bean.KqBean;

import java.util.List;

public class KqAdapter extends BaseQuickAdapter<KqBean.MessageBean,BaseViewHolder> {
    public KqAdapter(int layoutResId, @Nullable List<KqBean.MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KqBean.MessageBean item) {
        helper.setText(R.id.lv_address_item_name,item.getCname());
        helper.addOnClickListener(R.id.ll);
        // The mark is set or cleared from isShow on every bind, so a recycled row never keeps a
        // previous entry's mark.
        if (item.isShow()){
            helper.setVisible(R.id.lv_address_item_sign,true);
        }else {
            helper.setVisible(R.id.lv_address_item_sign,false);
        }
        helper.addOnClickListener(R.id.ll);
    }
}
