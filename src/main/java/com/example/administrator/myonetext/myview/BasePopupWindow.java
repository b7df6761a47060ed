package com.example.administrator.myonetext.myview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup sized to its content, with a transparent background so that a tap outside can close it.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * outsideTouchable and focusable: 1 turns the setting on.
     */
    public BasePopupWindow(Context context, int outsideTouchable, int focusable) {
        this(context);
        setOutsideTouchable(outsideTouchable == 1);
        setFocusable(focusable == 1);
    }
}
