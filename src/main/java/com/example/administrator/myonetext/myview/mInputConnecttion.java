/*
 * Filters the text the keyboard commits for RegistSetView, so only letters, digits, underscores,
 * CJK ideographs or runs of hyphens reach the field. Key events and selection changes pass through
 * unchanged.
 */
package com.example.administrator.myonetext.myview;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

class mInputConnecttion  extends InputConnectionWrapper implements InputConnection {

    public mInputConnecttion(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // Each pattern must match the whole text: "ab_1" or "--" pass, while "a-" or "a b" fail,
        // and empty text fails because + needs one character. A rejected commit returns false and
        // inserts nothing.
        if(text.toString().matches("[a-zA-Z0-9\u4E00-\u9FA5_]+") || text.toString().matches("[-]+")){
            return super.commitText(text, newCursorPosition);
        }
        return false;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean setSelection(int start, int end) {
        return super.setSelection(start, end);
    }
}
