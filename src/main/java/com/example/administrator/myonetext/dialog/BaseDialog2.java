/*
 * Plain Dialog that inflates its layout right in the constructor with the given theme and closes
 * when touched outside.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog2 extends Dialog {
    private int res;
    public BaseDialog2(Context context, int themeResId,int layoutResID) {
        super(context, themeResId);
        setContentView(layoutResID);
        this.res=layoutResID;
        this.setCanceledOnTouchOutside(true);
    }

}
