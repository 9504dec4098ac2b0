// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis: a vertical axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    protected boolean mDrawZeroLine = false;

    /** Draws a line at the value zero. */
    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }
}
