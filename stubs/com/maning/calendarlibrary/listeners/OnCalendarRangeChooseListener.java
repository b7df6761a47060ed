// Stand-in for maning MNCalendar OnCalendarRangeChooseListener: a start and an end day have been chosen.
package com.maning.calendarlibrary.listeners;

import java.util.Date;

public interface OnCalendarRangeChooseListener {
    void onRangeDate(Date startDate, Date endDate);
}
