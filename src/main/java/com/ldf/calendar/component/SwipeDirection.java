/*
 * Which horizontal swipes a pager allows; getValues returns all four in declaration order.
 */
package com.ldf.calendar.component;

public enum SwipeDirection {
    // 可以向右滑动
    right,
    // 可以向左滑动
    left,
    // 都可以滑动
    all,
    // 都不可以滑动
    none;

    public static SwipeDirection[] getValues(){

        return new SwipeDirection[]{right,left,all,none};
    }
}
