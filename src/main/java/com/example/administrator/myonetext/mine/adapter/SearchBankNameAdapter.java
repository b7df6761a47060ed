/*
 * Lists bank names from a search. A sign view shows on entries whose isShow flag is set, and taps
 * on the row container ll go to the adapter's child-click listener.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.mine.bean.SearchBankBean;

import java.util.List;

public class SearchBankNameAdapter extends BaseQuickAdapter<SearchBankBean.MessageBean,BaseViewHolder>{

    public SearchBankNameAdapter(int layoutResId,@Nullable List<SearchBankBean.MessageBean> data ) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBankBean.MessageBean item) {
        helper.setText(R.id.lv_address_item_name,item.getBname());
        helper.addOnClickListener(R.id.ll);
        // The sign's visibility is set in both branches, so a recycled row reflects only the
        // current item's isShow flag.
        if (item.isShow()){
            helper.setVisible(R.id.lv_address_item_sign,true);
        }else {
            helper.setVisible(R.id.lv_address_item_sign,false);
        }
        helper.addOnClickListener(R.id.ll);
    }
}
