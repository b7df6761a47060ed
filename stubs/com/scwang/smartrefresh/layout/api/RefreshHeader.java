// Stand-in for SmartRefreshLayout 1.0.x RefreshHeader: the view shown above the content while pulling down and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Pulled by percent of the header's height (1 = far enough to refresh). */
    void onPulling(float percent);

    void onRefreshing();

    void onFinish();
}
