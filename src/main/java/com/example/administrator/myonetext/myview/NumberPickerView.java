package com.example.administrator.myonetext.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Scroll wheel over a list of texts; the value is the index of the chosen text.
 */
public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the texts; the wheel then runs from 0 to their count - 1.
     */
    public void refreshByNewDisplayedValues(String[] values) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, values.length - 1));
        setDisplayedValues(values.length == 0 ? null : values);
        setWrapSelectorWheel(false);
    }

    /**
     * The chosen text, null when there are none.
     */
    public String getContentByCurrValue() {
        String[] values = getDisplayedValues();
        return values == null ? null : values[getValue() - getMinValue()];
    }

    public void setOnScrollListener(final OnScrollListener listener) {
        super.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                listener.onScrollStateChange(NumberPickerView.this, scrollState);
            }
        });
    }

    /**
     * scrollState 0 means the wheel has stopped.
     */
    public interface OnScrollListener {
        void onScrollStateChange(NumberPickerView view, int scrollState);
    }
}
