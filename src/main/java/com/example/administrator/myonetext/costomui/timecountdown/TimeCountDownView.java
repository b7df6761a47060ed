/*
 * Shows a day/hour/minute/second countdown built from an inflated row of digit TextViews, and
 * keeps the remaining time only in the text of those views. setTime writes the starting digits.
 * start runs a Timer that sends a message to the Handler every second, and the Handler runs
 * countDown on the thread that created the view. countDown lowers the seconds ones digit and
 * borrows leftward through the isCarry helpers. When the day count goes below zero, it stops the
 * timer, zeroes the display and posts TimeBean(1) on the default EventBus.
 */
package com.example.administrator.myonetext.costomui.timecountdown;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.home.bean.TimeBean;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class TimeCountDownView extends LinearLayout {
        private final LinearLayout ll_day;
        private final LinearLayout ll_hour;
        private final LinearLayout ll_minute;
        private final LinearLayout ll_second;
        private final TextView colon_day;
        private final TextView colon_hour;
        private final TextView colon_day2;
        private final TextView colon_minute;
        private Context context;
        /**
         * Only setTime writes these digit splits; countDown reads the TextView text instead, so
         * changing these fields does not change the display.
         */
        private int hour_decade, hour_unit, min_decade, min_unit, sec_decade, sec_unit;

    /**
     * Only the XML-inflation constructor exists. The layout is inflated straight into this
     * LinearLayout, so every findViewById searches this view's children.
     */
    public TimeCountDownView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.view_countdowntimer, this);
        ll_day = (LinearLayout) view.findViewById(R.id.ll_day);
        ll_hour=(LinearLayout)view.findViewById(R.id.ll_hour);
        ll_minute = (LinearLayout) view.findViewById(R.id.ll_minute);
        ll_second = (LinearLayout) view.findViewById(R.id.ll_second);
        tv_day_decade = (TextView) view.findViewById(R.id.tv_day_decade);
        tv_hour_decade = (TextView) view.findViewById(R.id.tv_hour_decade);
        tv_hour_unit = (TextView) view.findViewById(R.id.tv_hour_unit);
        tv_min_decade = (TextView) view.findViewById(R.id.tv_min_decade);
        tv_min_unit = (TextView) view.findViewById(R.id.tv_min_unit);
        tv_sec_decade = (TextView) view.findViewById(R.id.tv_sec_decade);
        tv_sec_unit = (TextView) view.findViewById(R.id.tv_sec_unit);
        colon_day = (TextView) view.findViewById(R.id.colon_day);
        colon_hour = (TextView) view.findViewById(R.id.colon_hour);
        colon_day2 = (TextView) view.findViewById(R.id.colon_day2);
        colon_minute = (TextView) view.findViewById(R.id.colon_minute);
    }

    /**
     * 开始倒计时
     */
    public void start() {
        // The null check stops a second Timer from starting. The first tick runs at delay 0, so
        // the display drops one second as soon as start is called.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread, so it only sends a message; all
                    // text changes happen in the Handler.
                    handler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    /**
     * 停止倒计时
     */
    public void stop() {
        // A cancelled Timer cannot schedule again, so the field is cleared and a later start
        // creates a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    private TextView tv_day_decade;
    private TextView tv_hour_decade, tv_hour_unit;
    private TextView tv_min_decade, tv_min_unit;
    private TextView tv_sec_decade, tv_sec_unit;
    private Timer timer;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so
     * countDown runs there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            countDown();
        }

        ;
    };

    /**
     * 设置倒计时时间
     *
     * @param day
     * @param hour
     * @param min
     * @param sec
     */
    public void setTime(int day, int hour, int min, int sec) {
        // Minutes and seconds must be 0 to 59, and hours only need to be non-negative. A day count
        // above 99 is clamped to 99.
        if (min >= 60 || sec >= 60 || hour < 0 || min < 0 || sec < 0) {
            throw new RuntimeException("时间格式错误,请检查你的代码");
        } else {
            if (day>99){
                day=99;
            }
            // Splits each value into tens and ones digits, e.g. 17 hours gives 1 and 7, and 5
            // minutes gives 0 and 5.
            hour_decade = hour / 10;
            hour_unit = hour - hour_decade * 10;
            min_decade = min / 10;
            min_unit = min - min_decade * 10;
            sec_decade = sec / 10;
            sec_unit = sec - sec_decade * 10;
            // The whole day count goes into one view, e.g. 12 shows "12", and isCarry4Day later
            // counts it down as one number.
            tv_day_decade.setText(day+"");
            colon_day.setText("天");
            tv_hour_decade.setText(hour_decade + "");
            tv_hour_unit.setText(hour_unit + "");
            tv_min_decade.setText(min_decade + "");
            tv_min_unit.setText(min_unit + "");
            tv_sec_decade.setText(sec_decade + "");
            tv_sec_unit.setText(sec_unit + "");
        }
    }

    /**
     * 倒计时功能
     */
    private void countDown() {
        // Each inner check runs only when the digit to its right wrapped. From 0 days 01:00:00,
        // the seconds and minutes wrap to 59:59, and the hours ones digit drops from 1 to 0
        // without a borrow, giving 00:59:59.
        if (isCarry4Unit(tv_sec_unit)) {//秒的个位进位到十位
            if (isCarry4Decade(tv_sec_decade)) {//秒的十位进位到分钟
                if (isCarry4Unit(tv_min_unit)) {//分钟的个位进位到十位
                    if (isCarry4Decade(tv_min_decade)) {//分钟的十位进位到小时
                        if (isCarry4Unit(tv_hour_unit)) {//小时的各位进位到10位
                            if (isCarry4Decade(tv_hour_decade)) {//小时的十位进位到一天
                                // Here the hour digits have wrapped to 5 and 9, so they are
                                // overwritten to 23 before one day is borrowed.
                                tv_hour_decade.setText("2");
                                tv_hour_unit.setText("3");
                                // Only a tick taken at 0 days 00:00:00 gets here. It hides the day
                                // block, stops the timer, and replaces the wrapped 23:59:59 with
                                // zeros before posting the event.
                                if (isCarry4Day(tv_day_decade)){
                                    stop();
                                    setTime(0,0, 0, 0);
                                    EventBus.getDefault().post(new TimeBean(1));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tens digits wrap from 0 to 5; a day's borrow then sets the hours to 23. The text must parse as
     * an integer or valueOf throws.
     */
    private boolean isCarry4Decade(TextView tv) {
        int val = Integer.valueOf(tv.getText().toString());
        val--;
        if (val < 0) {
            tv.setText(5 + "");
            return true;
        } else {
            tv.setText(val + "");
            return false;
        }
    }

    /**
     * Lowers a ones digit by one. "4" becomes "3" and returns false; "0" wraps to "9" and returns
     * true so the caller borrows from the tens digit.
     */
    private boolean isCarry4Unit(TextView tv) {
        int val = Integer.valueOf(tv.getText().toString());
        val--;
        if (val < 0) {
            tv.setText(9 + "");
            return true;
        } else {
            tv.setText(val + "");
            return false;
        }
    }


    /**
     * Lowers the whole day number, e.g. "12" to "11". Going below zero hides the day block and its
     * separator, keeps the text at "0" and returns true to end the countdown.
     */
    private boolean isCarry4Day(TextView tv) {
        int val = Integer.valueOf(tv.getText().toString());
        val--;
        if (val < 0) {
            ll_day.setVisibility(GONE);
            colon_day2.setVisibility(GONE);
            tv.setText(0 + "");
            return true;
        } else {
            tv.setText(val + "");
            return false;
        }
    }
    /**
     * 设置时间显示的文字的颜色
     *
     * @param hexColor ,_#ffffff_格式
     */
    public void setTextColor(String hexColor) {
        // Color.parseColor throws IllegalArgumentException for an unknown string, so a bad
        // hexColor fails on the first view. The color covers all seven digit views and all four
        // separators.
        tv_day_decade.setTextColor(Color.parseColor(hexColor));
        tv_hour_decade.setTextColor(Color.parseColor(hexColor));
        tv_hour_unit.setTextColor(Color.parseColor(hexColor));
        tv_min_decade.setTextColor(Color.parseColor(hexColor));
        tv_min_unit.setTextColor(Color.parseColor(hexColor));
        tv_sec_decade.setTextColor(Color.parseColor(hexColor));
        tv_sec_unit.setTextColor(Color.parseColor(hexColor));
        colon_day.setTextColor(Color.parseColor(hexColor));
        colon_hour.setTextColor(Color.parseColor(hexColor));
        colon_day2.setTextColor(Color.parseColor(hexColor));
        colon_minute.setTextColor(Color.parseColor(hexColor));
    }

    /**
     * 设置倒计时字体大小
     */
    public void setTextSize(float size) {
        // TextView.setTextSize(float) reads size in scaled pixels (sp).
        tv_day_decade.setTextSize(size);
        tv_hour_decade.setTextSize(size);
        tv_hour_unit.setTextSize(size);
        tv_min_decade.setTextSize(size);
        tv_min_unit.setTextSize(size);
        tv_sec_decade.setTextSize(size);
        tv_sec_unit.setTextSize(size);
        colon_day.setTextSize(size);
        colon_day2.setTextSize(size);
        colon_hour.setTextSize(size);
        colon_minute.setTextSize(size);
    }

    /**
     * 设置 天，时，分，秒 显示数字的背景
     */
    public void setLlBackGround(Drawable dayGround,Drawable drawable) {
        // The day block gets its own drawable, while the hour, minute and second blocks share one
        // Drawable instance.
        ll_day.setBackground(dayGround);
        ll_hour.setBackground(drawable);
        ll_minute.setBackground(drawable);
        ll_second.setBackground(drawable);
    }

    /**
     * 设置冒号左右间距
     * @param px 单位px
     */
    public void setTvPadding(int px){
        // Only three separators get padding; colon_day, which shows the day label, is left
        // unchanged.
        colon_day2.setPadding(px,0,px,0);
        colon_hour.setPadding(px,0,px,0);
        colon_minute.setPadding(px,0,px,0);

    }

    /**
     * Hides the day and hour blocks and their separators, leaving minutes and seconds, then
     * applies a fixed yellow color at 11 sp. countDown still updates the hidden hour digits.
     */
    public void inithotelorder(){
        //显示天数的布局消失
        ll_day.setVisibility(GONE);
        //天后面的冒号也消失
        colon_day2.setVisibility(GONE);
        //显示小时的布局消失，包括冒号也消失
        ll_hour.setVisibility(GONE);
        colon_hour.setVisibility(GONE);
        setTextColor("#FFCC01");
        setTextSize(11);
    }
}
