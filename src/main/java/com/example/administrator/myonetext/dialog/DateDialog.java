/*
 * Shows a third-party DatePicker in a full-width dialog centred on the screen with a window
 * animation. The picker starts at month 1 of 1990 and allows a single date to be picked.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.example.administrator.myonetext.R;

public class DateDialog extends Dialog {

    private DatePicker datePicker;

    public DateDialog(@NonNull Context context) {
        super(context, R.style.DialogStyleBottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.datedialog_layout);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        // The animation style is applied to the window, so it plays each time the dialog appears
        // or closes.
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        datePicker = (DatePicker) findViewById(R.id.date_change);
        // setDate takes a year and a month, and the picker opens on that month.
        datePicker.setDate(1990, 1);
        datePicker.setMode(DPMode.SINGLE);
        datePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
            }
        });
    }
}
