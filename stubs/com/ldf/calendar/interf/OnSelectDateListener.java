// Stand-in for SuperCalendar's com.ldf.calendar.interf.OnSelectDateListener: told when a day cell is tapped.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {

    void onSelectDate(CalendarDate date);

    /** A day of the month before (-1) or after (+1) the shown one was tapped. */
    void onSelectOtherMonth(int offset);
}
