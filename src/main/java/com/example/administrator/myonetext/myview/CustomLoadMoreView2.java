package com.example.administrator.myonetext.myview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.example.administrator.myonetext.R;

/**
 * Load-more cell at the end of a horizontal row: a narrow column with a spinner while loading,
 * a failure note, and "没有更多" at the end.
 */
public class CustomLoadMoreView2 extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more_side;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
