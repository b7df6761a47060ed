package com.example.administrator.myonetext.myview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.example.administrator.myonetext.R;

/**
 * Load-more footer of a vertical list: a spinner while loading, a retry line on failure and
 * "没有更多了" at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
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
