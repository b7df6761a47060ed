/*
 * Bottom-anchored, full-width dialog offering two choices, shop and express, whose clicks both go
 * to one listener supplied by the caller.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.myonetext.R;

public class OrderAddressDialog extends Dialog {
    private TextView tv_shop,tv_express;

    public OrderAddressDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.dialog_address_select);
        // Set after setContentView, so the window spans the screen width and sits at the bottom.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        tv_express = (TextView)findViewById(R.id.tv_express);
        tv_shop = (TextView)findViewById(R.id.tv_shop);
    }

    /**
     * Works only after onCreate, that is after show(), because both views are null until then. One
     * listener receives both clicks, so it has to tell them apart by the view it is given.
     */
    public void setOnButtonClickListener(View.OnClickListener listener) {
        tv_express.setOnClickListener(listener);
        tv_shop.setOnClickListener(listener);
    }

}
