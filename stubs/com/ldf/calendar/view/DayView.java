// Stand-in for SuperCalendar's com.ldf.calendar.view.DayView: the base of a day cell view; subclasses inflate
// layoutResource into it and bind `day` in refreshContent().
package com.ldf.calendar.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;

public abstract class DayView extends RelativeLayout implements IDayRenderer {

    protected Day day;
    protected Context context;
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
    }

    @Override
    public void setDay(Day day) {
        this.day = day;
        refreshContent();
    }

    @Override
    public void refreshContent() {
        requestLayout();
        invalidate();
    }
}
