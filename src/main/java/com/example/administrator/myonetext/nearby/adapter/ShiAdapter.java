/*
 * Binds city entries to a pick list. Each row shows cname, shows the sign view only when isShow is
 * true, and registers clicks on the ll container so the caller's child-click listener can react.
 */
package com.example.administrator.myonetext.nearby.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.nearby.bean.ShiBean;

import java.util.List;

public class ShiAdapter extends BaseQuickAdapter<ShiBean.MsgBean,BaseViewHolder> {
    public ShiAdapter(int layoutResId, @Nullable List<ShiBean.MsgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShiBean.MsgBean item) {
        helper.setText(R.id.lv_address_item_name,item.getCname());

        helper.addOnClickListener(R.id.ll);

        // The sign is set in both branches because recycled rows would otherwise keep the previous
        // entry's visibility.
        if(item.isShow()){
            helper.setVisible(R.id.lv_address_item_sign,true);
        }else{
            helper.setVisible(R.id.lv_address_item_sign,false);
        }
        helper.addOnClickListener(R.id.ll);

    }
}
