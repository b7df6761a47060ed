// Stand-in for maning MNCalendar MNCalendarVertical: a vertical list of months from this one; tapping a start day and a later end day chooses a range.
package com.maning.calendarlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.maning.calendarlibrary.listeners.OnCalendarRangeChooseListener;
import com.maning.calendarlibrary.model.MNCalendarVerticalConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MNCalendarVertical extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private MNCalendarVerticalConfig config = new MNCalendarVerticalConfig.Builder().build();
    private OnCalendarRangeChooseListener listener;
    private final List<TextView> dayCells = new ArrayList<>();
    private Date start;
    private Date end;

    public MNCalendarVertical(Context context) {
        this(context, null);
    }

    public MNCalendarVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        build();
    }

    public void setConfig(MNCalendarVerticalConfig config) {
        this.config = config;
        build();
    }

    public void setOnCalendarRangeChooseListener(OnCalendarRangeChooseListener listener) {
        this.listener = listener;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void build() {
        removeAllViews();
        dayCells.clear();
        start = null;
        end = null;
        if (config.isShowWeek()) {
            LinearLayout week = new LinearLayout(getContext());
            for (String day : WEEK) {
                week.addView(cell(day, Color.DKGRAY));
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, dp(36)));
        }
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout months = new LinearLayout(getContext());
        months.setOrientation(VERTICAL);
        scroll.addView(months);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        Calendar today = midnight(Calendar.getInstance());
        Calendar month = (Calendar) today.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat titleFormat = new SimpleDateFormat(config.getTitleFormat(), Locale.getDefault());
        // Every month's cells are built at once inside a ScrollView here, so a large month count
        // creates all those views up front, whereas the library pages months through a
        // RecyclerView.
        for (int m = 0; m < config.getCountMonth(); m++) {
            TextView title = cell(titleFormat.format(month.getTime()), Color.BLACK);
            months.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
            Calendar day = (Calendar) month.clone();
            int lead = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
            LinearLayout row = null;
            for (int i = 0; i < lead + days; i++) {
                if (i % 7 == 0) {
                    row = new LinearLayout(getContext());
                    months.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
                }
                if (i < lead) {
                    row.addView(cell("", Color.BLACK));
                    continue;
                }
                final Date date = day.getTime();
                boolean past = day.before(today);
                TextView dayCell = cell(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), past ? Color.LTGRAY : Color.BLACK);
                if (!past) {
                    dayCell.setTag(date);
                    dayCell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            choose(date);
                        }
                    });
                    dayCells.add(dayCell);
                }
                row.addView(dayCell);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            // fill the last week so its cells keep their width
            for (int i = (lead + days) % 7; i > 0 && i < 7; i++) {
                row.addView(cell("", Color.BLACK));
            }
            month.add(Calendar.MONTH, 1);
        }
    }

    private static Calendar midnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private TextView cell(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    /** A first tap (or one not after the start) sets the start; a later day ends the range. */
    private void choose(Date date) {
        if (start == null || end != null || !date.after(start)) {
            start = date;
            end = null;
        } else {
            end = date;
        }
        paint();
        if (end != null && listener != null) {
            listener.onRangeDate(start, end);
        }
    }

    private void paint() {
        for (TextView dayCell : dayCells) {
            Date date = (Date) dayCell.getTag();
            boolean edge = date.equals(start) || date.equals(end);
            boolean inside = start != null && end != null && date.after(start) && date.before(end);
            dayCell.setBackgroundColor(edge ? config.getColorStartAndEndBg() : inside ? config.getColorRangeBg() : Color.TRANSPARENT);
            dayCell.setTextColor(edge || inside ? config.getColorRangeText() : Color.BLACK);
        }
    }
}
