package com.example.administrator.myonetext.myview;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Refresh layout of the order lists; the screens give it the material header.
 */
public class HeaderSmartRefreshLayout extends SmartRefreshLayout {

    public HeaderSmartRefreshLayout(Context context) {
        super(context);
    }

    public HeaderSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
