// Stand-in for the TBS bridge library's TbsBridgeWebView: the X5 WebView of the served Tencent tbssdk, as the layouts inflate it.
package com.solribex.library.tbs;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class TbsBridgeWebView extends WebView {

    public TbsBridgeWebView(Context context) {
        super(context);
    }

    public TbsBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
