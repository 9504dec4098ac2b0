// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase: on/off switch and text style
// shared by the chart's description, legend and axes.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public float getTextSize() {
        return mTextSize;
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        mTextSize = size;
    }
}
