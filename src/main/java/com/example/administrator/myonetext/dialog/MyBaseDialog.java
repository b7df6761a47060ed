/*
 * Plain dialog that sets its content from a layout resource in the constructor and ignores taps
 * outside it.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Dialog;
import android.content.Context;

public class MyBaseDialog extends Dialog {
    private int res;



    public MyBaseDialog(Context context, int theme, int res) {
        super(context, theme);
        setContentView(res);
        this.res = res;

        setCanceledOnTouchOutside(false);


    }



}
