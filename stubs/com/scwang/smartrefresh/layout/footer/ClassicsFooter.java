// Stand-in for SmartRefreshLayout 1.0.x ClassicsFooter: a spinner and a text telling the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar progress;
    private final TextView title;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * density));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams((int) (20 * density), (int) (20 * density)));
        title = new TextView(context);
        title.setPadding((int) (10 * density), 0, 0, 0);
        title.setText("上拉加载更多");
        addView(title);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent) {
        title.setText(percent >= 1 ? "释放立即加载" : "上拉加载更多");
    }

    @Override
    public void onLoading() {
        progress.setVisibility(VISIBLE);
        title.setText("正在加载...");
    }

    @Override
    public void onFinish() {
        progress.setVisibility(GONE);
        // This stub always shows the done text, while the library's footer shows a failure text
        // when loading did not succeed.
        title.setText("加载完成");
    }
}
