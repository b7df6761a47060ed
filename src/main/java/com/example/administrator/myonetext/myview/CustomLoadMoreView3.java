package com.example.administrator.myonetext.myview;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;

/**
 * Load-more footer of the list of friends who helped pay: as CustomLoadMoreView, with its own end
 * text.
 */
public class CustomLoadMoreView3 extends CustomLoadMoreView {

    @Override
    public void convert(BaseViewHolder holder) {
        holder.setText(R.id.load_more_load_end_view, "没有更多好友助力了");
        super.convert(holder);
    }
}
