/*
 * Passes the theme resource id straight to BottomSheetDialog, so its whole look comes from that
 * theme; it adds no behavior.
 */
package com.example.administrator.myonetext.nearby.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;

/**
 * BaseFullBottomSheetFragment 的底部弹窗，使用其给定的主题（透明背景）。
 */
public class YourBottomSheetDialog extends BottomSheetDialog {

    public YourBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }
}
