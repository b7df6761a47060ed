/*
 * An input field whose keyboard connection is wrapped in mInputConnecttion, so any text the
 * keyboard commits passes that class's character filter before it reaches the field.
 */
package com.example.administrator.myonetext.myview;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class RegistSetView extends TextInputEditText {
    public RegistSetView(Context context) {
        super(context);
    }

    public RegistSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegistSetView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The wrapper is built non-mutable around the default connection, and every call it does
        // not override goes straight through to it.
        return new mInputConnecttion(super.onCreateInputConnection(outAttrs),false);
    }
}
