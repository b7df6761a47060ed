/*
 * Shows each string in its row's tv view and registers the ll_all container as a child-click view,
 * so taps on it reach any OnItemChildClickListener set on this adapter.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;

import java.util.List;

public class RedPackageItemAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    private Context context;
    public RedPackageItemAdapter(int layoutResId,@Nullable Context context,List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv,item);
        helper.addOnClickListener(R.id.ll_all);
    }
}
