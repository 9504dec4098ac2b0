// Stand-in for SuperCalendar's com.ldf.calendar.component.State: what a day cell shows.
package com.ldf.calendar.component;

public enum State {
    /** A day of the month the page shows. */
    CURRENT_MONTH,
    /** A day of the month before, filling the first row. */
    PAST_MONTH,
    /** A day of the month after, filling the last rows. */
    NEXT_MONTH,
    /** The selected day of the month the page shows. */
    SELECT
}
