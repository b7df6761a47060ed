/*
 * Pairs an Android TextView with a boolean flag. The bean holds a live reference to the view and,
 * unlike SKUBean, is not Serializable.
 */
package com.example.administrator.myonetext.home.bean;

import android.widget.TextView;

//商品SKU属性选中情况
public class SKUSBean {
    private  TextView textView;
    private boolean aBoolean=false;

    public SKUSBean(TextView textView, boolean aBoolean) {
        this.textView = textView;
        this.aBoolean = aBoolean;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}
