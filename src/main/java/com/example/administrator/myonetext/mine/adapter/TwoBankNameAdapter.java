/*
 * Lists bank names and shows a marker view beside each entry whose show flag is set. Clicks on the
 * row container ll are reported as child clicks to whatever listener the host sets.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.mine.bean.TwoBeanBean;

import java.util.List;

public class TwoBankNameAdapter extends BaseQuickAdapter<TwoBeanBean.MessageBean, BaseViewHolder> {


    public TwoBankNameAdapter(int layoutResId, @Nullable List<TwoBeanBean.MessageBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TwoBeanBean.MessageBean item) {
        helper.setText(R.id.lv_address_item_name, item.getBname());
        helper.addOnClickListener(R.id.ll);
        // The marker tracks only the bean flag, so after changing flags the host must refresh the
        // list.
        if (item.isShow()){
            helper.setVisible( R.id.lv_address_item_sign,true);
        }else {
            helper.setVisible( R.id.lv_address_item_sign,false);
        }
        helper.addOnClickListener(R.id.ll);
    }
}
