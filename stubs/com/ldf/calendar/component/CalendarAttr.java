// Stand-in for SuperCalendar's com.ldf.calendar.component.CalendarAttr: the week layout and view type of a calendar.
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
    private final CalendarType calendarType;

    public CalendarAttr(WeekArrayType weekArrayType, CalendarType calendarType) {
        this.weekArrayType = weekArrayType;
        this.calendarType = calendarType;
    }

    public WeekArrayType getWeekArrayType() {
        return weekArrayType;
    }

    public CalendarType getCalendarType() {
        return calendarType;
    }
}
