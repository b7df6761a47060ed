// Stand-in for aigestudio DatePicker DatePicker: a month grid with previous and next buttons; in SINGLE mode a tapped day is reported as "yyyy-M-d".
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import cn.aigestudio.datepicker.cons.DPMode;

public class DatePicker extends LinearLayout {

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView title;
    private final LinearLayout grid;
    private int year;
    private int month;
    private DPMode mode = DPMode.SINGLE;
    private OnDatePickedListener listener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("<", -1));
        title = cell("");
        bar.addView(title);
        bar.addView(button(">", 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        LinearLayout week = new LinearLayout(context);
        for (String day : WEEK) {
            week.addView(cell(day));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, dp(32)));
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Calendar now = Calendar.getInstance();
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    /** Shows the month (1 to 12) of the year. */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        showMonth();
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    /**
     * Months change here only through the "<" and ">" cells in the title bar, unlike the
     * aigestudio DatePicker, which changes months by swiping across the month grid.
     */
    private TextView button(String text, final int step) {
        TextView view = cell(text);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(year, month - 1 + step, 1);
                setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
            }
        });
        return view;
    }

    private void showMonth() {
        title.setText(year + "-" + month);
        grid.removeAllViews();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int lead = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < 42; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
            }
            final int day = i - lead + 1;
            if (day < 1 || day > days) {
                row.addView(cell(""));
                continue;
            }
            TextView dayCell = cell(String.valueOf(day));
            dayCell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mode == DPMode.SINGLE && listener != null) {
                        listener.onDatePicked(year + "-" + month + "-" + day);
                    }
                }
            });
            row.addView(dayCell);
        }
    }
}
