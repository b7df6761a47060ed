/*
 * Adapts a list of strings to rows of the given layout; convert sets no views, so each row shows
 * the layout exactly as inflated.
 */
package com.example.administrator.myonetext.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public EvaluateAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
