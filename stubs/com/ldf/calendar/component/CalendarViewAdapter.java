// Stand-in for SuperCalendar's com.ldf.calendar.component.CalendarViewAdapter: pages months around
// MonthPager.CURRENT_DAY_INDEX (today's month) with three reused Calendar pages, and keeps the selected date.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;

public class CalendarViewAdapter extends PagerAdapter {

    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }

    private static final int PAGE_COUNT = 3;

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final int[] pagePositions = new int[PAGE_COUNT];
    private final CalendarDate today = new CalendarDate();
    private CalendarDate selectedDate = new CalendarDate();
    private OnCalendarTypeChanged onCalendarTypeChangedListener;

    public CalendarViewAdapter(Context context, final OnSelectDateListener onSelectDateListener,
                               CalendarAttr.WeekArrayType weekArrayType, IDayRenderer dayView) {
        CalendarAttr attr = new CalendarAttr(weekArrayType, CalendarAttr.CalendarType.MONTH);
        OnSelectDateListener selectListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                selectedDate = date;
                for (Calendar calendar : calendars) {
                    calendar.setSelectedDate(date);
                }
                if (onSelectDateListener != null) {
                    onSelectDateListener.onSelectDate(date);
                }
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                if (onSelectDateListener != null) {
                    onSelectDateListener.onSelectOtherMonth(offset);
                }
            }
        };
        for (int i = 0; i < PAGE_COUNT; i++) {
            Calendar calendar = new Calendar(context, selectListener, attr, dayView);
            calendar.setSelectedDate(selectedDate);
            calendars.add(calendar);
            pagePositions[i] = -1;
        }
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    /** Redraws every page, e.g. after the data the day cells show has changed. */
    public void notifyDataChanged() {
        for (Calendar calendar : calendars) {
            calendar.update();
        }
    }

    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged onCalendarTypeChangedListener) {
        // Only stored: this stub always shows months and never switches to weeks, so the listener
        // is never called, while SuperCalendar calls it from switchToWeek and switchToMonth.
        this.onCalendarTypeChangedListener = onCalendarTypeChangedListener;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int slot = position % PAGE_COUNT;
        Calendar calendar = calendars.get(slot);
        ViewParent parent = calendar.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(calendar);
        }
        pagePositions[slot] = position;
        calendar.showDate(today.modifyMonth(position - MonthPager.CURRENT_DAY_INDEX));
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        int slot = position % PAGE_COUNT;
        // The page may already have been handed to a newer position.
        if (pagePositions[slot] == position) {
            container.removeView((View) object);
            pagePositions[slot] = -1;
        }
    }
}
