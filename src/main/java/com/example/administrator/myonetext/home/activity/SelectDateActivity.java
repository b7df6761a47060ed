/*
 * Shows a vertical calendar of three months in which the user picks a date range, then returns the
 * start and end dates to the calling activity with result code 10 and closes. The listener is
 * registered before the configuration is applied in initView; initData does nothing.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Intent;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.maning.calendarlibrary.MNCalendarVertical;
import com.maning.calendarlibrary.listeners.OnCalendarRangeChooseListener;
import com.maning.calendarlibrary.model.MNCalendarVerticalConfig;

import java.util.Date;

/**
 * 日期选择范围日历
 */

public class SelectDateActivity extends BaseActivity {
    @BindView(R.id.mnCalendarVertical)
    MNCalendarVertical mnCalendarVertical;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sda_layout;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("选择日期","");
    }

    @Override
    protected void initView() {
//选择日期范围监听
        mnCalendarVertical.setOnCalendarRangeChooseListener(new OnCalendarRangeChooseListener() {
            @Override
            public void onRangeDate(Date startDate, Date endDate) {
                //返回所选起止日期
                Intent intent = new Intent();
                // Date is Serializable, so both bounds travel as serializable extras under
                // "startDate" and "endDate".
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                // Callers can recognise this reply by result code 10.
                setResult(10, intent);
                finish();
            }
        });
        //固定配置
        MNCalendarVerticalConfig config = new MNCalendarVerticalConfig.Builder()
                .setMnCalendar_showWeek(true)
                .setMnCalendar_showLunar(false)
                .setMnCalendar_titleFormat("yyyy-MM")
                .setMnCalendar_colorRangeBg("#F7C807")
                .setMnCalendar_colorRangeText("#FFFFFF")
                .setMnCalendar_colorStartAndEndBg("#F7C807")
                .setMnCalendar_countMonth(3)
                .build();
        // The builder's settings reach the calendar only through this call.
        mnCalendarVertical.setConfig(config);
    }

    @Override
    protected void initData() {

    }
}
