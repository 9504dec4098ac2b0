// Stand-in for SuperCalendar's com.ldf.calendar.component.CalendarAttr: the week layout of a calendar (the view type is always the month here).
package com.ldf.calendar.component;

public class CalendarAttr {

    /** The weekday of the first column. */
    public enum WeekArrayType {
        Sunday, Monday
    }

    public enum CalendarType {
        WEEK, MONTH
    }

    private final WeekArrayType weekArrayType;

    public CalendarAttr(WeekArrayType weekArrayType, CalendarType calendarType) {
        this.weekArrayType = weekArrayType;
    }

    public WeekArrayType getWeekArrayType() {
        return weekArrayType;
    }
}
