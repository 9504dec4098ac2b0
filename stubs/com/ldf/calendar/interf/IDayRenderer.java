// Stand-in for SuperCalendar's com.ldf.calendar.interf.IDayRenderer: a day cell the calendar copies once per grid slot.
package com.ldf.calendar.interf;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {

    /** Shows the day now set on this cell. */
    void refreshContent();

    /** A new cell of the same kind, for another grid slot. */
    IDayRenderer copy();

    /** Sets the day this cell shows and refreshes it. */
    void setDay(Day day);
}
