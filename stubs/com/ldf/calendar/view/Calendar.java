// Stand-in for SuperCalendar's com.ldf.calendar.view.Calendar: one month page, a 6 x 7 grid of day cells copied
// from the IDayRenderer, holding the days of its month and the days before and after from the neighbouring months.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

public class Calendar extends ViewGroup {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final CalendarAttr attr;
    private final OnSelectDateListener onSelectDateListener;
    private final IDayRenderer[] cells = new IDayRenderer[ROWS * COLUMNS];
    private final Day[] days = new Day[ROWS * COLUMNS];
    private CalendarDate seedDate = new CalendarDate();
    private CalendarDate selectedDate;

    public Calendar(Context context, OnSelectDateListener onSelectDateListener, CalendarAttr attr,
                    IDayRenderer dayRenderer) {
        super(context);
        this.onSelectDateListener = onSelectDateListener;
        this.attr = attr;
        for (int i = 0; i < cells.length; i++) {
            final IDayRenderer cell = dayRenderer.copy();
            if (!(cell instanceof View)) {
                // This stub makes every grid slot a child View copied from the renderer, and it
                // throws when copy() returns anything else; SuperCalendar's Calendar is a single
                // View that draws every day on its canvas through one renderer.
                throw new IllegalArgumentException("IDayRenderer.copy() must return a View");
            }
            final int index = i;
            ((View) cell).setOnClickListener(v -> onCellClick(index));
            cells[i] = cell;
            addView((View) cell);
        }
    }

    /** The date this page was built from; its year and month are the month shown. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** Shows the month of seedDate. */
    public void showDate(CalendarDate seedDate) {
        this.seedDate = seedDate;
        update();
    }

    public void setSelectedDate(CalendarDate selectedDate) {
        this.selectedDate = selectedDate;
        update();
    }

    /** Recomputes the 42 days and refreshes every cell. */
    public void update() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(seedDate.year, seedDate.month - 1, 1);
        int dayOfWeek = first.get(java.util.Calendar.DAY_OF_WEEK); // 1 = Sunday ... 7 = Saturday
        int leading = attr.getWeekArrayType() == CalendarAttr.WeekArrayType.Monday
                ? (dayOfWeek + 5) % 7
                : dayOfWeek - 1;
        java.util.Calendar cursor = (java.util.Calendar) first.clone();
        cursor.add(java.util.Calendar.DAY_OF_MONTH, -leading);
        int seedMonthIndex = seedDate.year * 12 + seedDate.month;
        for (int i = 0; i < cells.length; i++) {
            CalendarDate date = new CalendarDate(cursor.get(java.util.Calendar.YEAR),
                    cursor.get(java.util.Calendar.MONTH) + 1,
                    cursor.get(java.util.Calendar.DAY_OF_MONTH));
            int monthIndex = date.year * 12 + date.month;
            State state;
            if (monthIndex < seedMonthIndex) {
                state = State.PAST_MONTH;
            } else if (monthIndex > seedMonthIndex) {
                state = State.NEXT_MONTH;
            } else if (date.equals(selectedDate)) {
                state = State.SELECT;
            } else {
                state = State.CURRENT_MONTH;
            }
            days[i] = new Day(state, date);
            cells[i].setDay(days[i]);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void onCellClick(int index) {
        Day day = days[index];
        if (day == null || onSelectDateListener == null) {
            return;
        }
        // A tap here only reports the day and leaves selectedDate and the cell states unchanged;
        // SuperCalendar's Calendar marks the tapped day as selected and stores that selection
        // itself.
        onSelectDateListener.onSelectDate(day.getDate());
        if (day.getState() == State.PAST_MONTH) {
            onSelectDateListener.onSelectOtherMonth(-1);
        } else if (day.getState() == State.NEXT_MONTH) {
            onSelectDateListener.onSelectOtherMonth(1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = width / COLUMNS;
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int cellHeight;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            cellHeight = MeasureSpec.getSize(heightMeasureSpec) / ROWS;
        } else {
            // Tallest cell content decides the row height.
            cellHeight = 0;
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(cellWidthSpec, unspecified);
                cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
            }
        }
        int cellHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidthSpec, cellHeightSpec);
        }
        setMeasuredDimension(width, resolveSize(cellHeight * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COLUMNS;
        int cellHeight = (b - t) / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            int left = (i % COLUMNS) * cellWidth;
            int top = (i / COLUMNS) * cellHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
