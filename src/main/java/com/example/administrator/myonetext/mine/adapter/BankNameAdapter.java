/*
 * Lists bank names, marks the selected entry with the lv_address_item_sign view and reports taps
 * on ll to the base adapter's child-click listener.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.mine.bean.BankBean;

import java.util.List;

public class BankNameAdapter extends BaseQuickAdapter<BankBean.MessageBean, BaseViewHolder> {
    public BankNameAdapter(int layoutResId, @Nullable List<BankBean.MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBean.MessageBean item) {
        helper.setText(R.id.lv_address_item_name,item.getBname());
        helper.addOnClickListener(R.id.ll);
        // isShow sets the mark on every bind, so a row recycled from a selected bank is reset when
        // the new bank is not selected.
        if (item.isShow()){
            helper.setVisible(R.id.lv_address_item_sign,true);
        }else {
            helper.setVisible(R.id.lv_address_item_sign,false);
        }
        helper.addOnClickListener(R.id.ll);
    }
}
