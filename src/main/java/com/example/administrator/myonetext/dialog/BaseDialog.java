/*
 * Template base for AlertDialogs styled with R.style.BaseDialog. onCreate calls initView, then
 * initListener, then initData, so subclasses find their views before wiring and loading them.
 * Clicks on views that use this dialog as their listener are forwarded to processClick.
 */
package com.example.administrator.myonetext.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.administrator.myonetext.R;

public abstract class BaseDialog extends AlertDialog implements View.OnClickListener {

    protected BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    public abstract void initView();
    public abstract void initData();
    public abstract void initListener();
    public abstract void processClick(View v);
}
