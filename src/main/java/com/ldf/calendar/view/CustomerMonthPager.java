/*
 * MonthPager that limits swiping to the direction set by setAllowedSwipeDirection.
 * onInterceptTouchEvent and onTouchEvent both pass each event through isSwipeAllowed first and
 * hand it to MonthPager only when it returns true. For right or left, the down event's x is stored
 * in touchStartX, and each move event is compared with it.
 */
package com.ldf.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ldf.calendar.component.SwipeDirection;

public class CustomerMonthPager extends MonthPager {

    public SwipeDirection swipeDirection = SwipeDirection.all;

    public float touchStartX;

    public CustomerMonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean isSwipeAllowed(MotionEvent event) {

        // all and none decide without looking at the event, so touchStartX is not updated in those
        // modes.
        if(swipeDirection == SwipeDirection.all) return true;
        if(swipeDirection == SwipeDirection.none){//disable any swipe
            return false;
        }

        // Down events are always allowed, and they record the reference x that later moves are
        // measured from.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = event.getX();
            return true;
        }
        else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                // With right, a down at x=100 and a move to 140 give +40, so the move is refused;
                // a move to 60 gives -40 and is passed on.
                if (event.getX() - touchStartX > 0 && swipeDirection == SwipeDirection.right) {
                    return false;
                } else if (event.getX() - touchStartX < 0 && swipeDirection == SwipeDirection.left) {
                    return false;
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // The && short-circuits, so MonthPager never sees an event that isSwipeAllowed refused.
        return this.isSwipeAllowed(event) && super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return this.isSwipeAllowed(event) && super.onTouchEvent(event);

    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {

        swipeDirection = direction;

    }
}
