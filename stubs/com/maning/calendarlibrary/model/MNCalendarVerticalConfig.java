// Stand-in for maning MNCalendar MNCalendarVerticalConfig: how MNCalendarVertical draws its months.
package com.maning.calendarlibrary.model;

import android.graphics.Color;

public class MNCalendarVerticalConfig {
    private boolean showWeek = true;
    private boolean showLunar = true; // lunar dates are not drawn by this stand-in
    private String titleFormat = "yyyy-MM";
    private int colorRangeBg = Color.parseColor("#A0E0E0E0");
    private int colorRangeText = Color.BLACK;
    private int colorStartAndEndBg = Color.parseColor("#5C5C5C");
    private int countMonth = 6;

    public boolean isShowWeek() {
        return showWeek;
    }

    public String getTitleFormat() {
        return titleFormat;
    }

    public int getColorRangeBg() {
        return colorRangeBg;
    }

    public int getColorRangeText() {
        return colorRangeText;
    }

    public int getColorStartAndEndBg() {
        return colorStartAndEndBg;
    }

    public int getCountMonth() {
        return countMonth;
    }

    public static class Builder {
        private final MNCalendarVerticalConfig config = new MNCalendarVerticalConfig();

        public Builder setMnCalendar_showWeek(boolean showWeek) {
            config.showWeek = showWeek;
            return this;
        }

        public Builder setMnCalendar_showLunar(boolean showLunar) {
            config.showLunar = showLunar;
            return this;
        }

        public Builder setMnCalendar_titleFormat(String titleFormat) {
            config.titleFormat = titleFormat;
            return this;
        }

        public Builder setMnCalendar_colorRangeBg(String color) {
            config.colorRangeBg = Color.parseColor(color);
            return this;
        }

        public Builder setMnCalendar_colorRangeText(String color) {
            config.colorRangeText = Color.parseColor(color);
            return this;
        }

        public Builder setMnCalendar_colorStartAndEndBg(String color) {
            config.colorStartAndEndBg = Color.parseColor(color);
            return this;
        }

        public Builder setMnCalendar_countMonth(int countMonth) {
            config.countMonth = countMonth;
            return this;
        }

        public MNCalendarVerticalConfig build() {
            return config;
        }
    }
}
