package com.example.administrator.myonetext.home.search;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays its children (labels) out left to right, starting a new line when the next one does not
 * fit; children's margins are kept. The library's FlowLayout already does this.
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
