/*
 * Keeps the hint centred only while the box is empty and unfocused. updateGravity runs at
 * construction, after every text change and on each focus change, and picks the horizontal gravity
 * from those two states.
 */
package com.example.administrator.myonetext.myview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Search box whose hint sits in the middle while it is empty and unfocused; typed text starts at
 * the left.
 */
public class CenterEdittext extends AppCompatEditText {

    public CenterEdittext(Context context) {
        this(context, null);
    }

    public CenterEdittext(Context context, AttributeSet attrs) {
        // Passing the AppCompat editTextStyle as the default style attribute keeps the standard
        // edit-text look, since the one-argument constructor also comes through here.
        super(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateGravity();
            }
        });
        updateGravity();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateGravity();
    }

    private void updateGravity() {
        // Example: empty and unfocused gives centred; as soon as the box gains focus or holds one
        // character, the text moves to the start.
        boolean centered = !isFocused() && length() == 0;
        setGravity(Gravity.CENTER_VERTICAL | (centered ? Gravity.CENTER_HORIZONTAL : Gravity.START));
    }
}
