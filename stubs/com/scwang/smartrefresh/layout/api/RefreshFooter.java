// Stand-in for SmartRefreshLayout 1.0.x RefreshFooter: the view shown below the content while pulling up and loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Pulled by percent of the footer's height (1 = far enough to load more). */
    void onPulling(float percent);

    void onLoading();

    void onFinish();
}
