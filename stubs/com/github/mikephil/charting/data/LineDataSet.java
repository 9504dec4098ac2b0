// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet: the entries of one line and how the
// line is styled.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode {
        LINEAR, HORIZONTAL_BEZIER
    }

    private final String mLabel;
    private List<Entry> mEntries;
    private float mYMin;
    private float mYMax;

    private Mode mMode = Mode.LINEAR;
    private int mColor = Color.rgb(140, 234, 255);
    private int mCircleColor = Color.rgb(140, 234, 255);
    private int mFillColor = Color.rgb(140, 234, 255);
    private float mLineWidth = 2.5f;
    private float mCircleRadius = 8f;
    private float mValueTextSize = 17f;
    private boolean mDrawValues = true;
    private boolean mDrawIcons = true;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled = false;
    private DashPathEffect mDashPathEffect;
    private DashPathEffect mHighlightDashPathEffect;
    private IFillFormatter mFillFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        mLabel = label;
        mEntries = entries != null ? entries : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<Entry> getValues() {
        return mEntries;
    }

    public void setValues(List<Entry> values) {
        mEntries = values != null ? values : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Recomputes the y range after the entries changed. */
    public void notifyDataSetChanged() {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (Entry entry : mEntries) {
            mYMin = Math.min(mYMin, entry.getY());
            mYMax = Math.max(mYMax, entry.getY());
        }
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    /** Value text size in dp. */
    public void setValueTextSize(float size) {
        // Stored in dp as given; MPAndroidChart converts the value text size to pixels.
        mValueTextSize = size;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void disableDashedLine() {
        mDashPathEffect = null;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mHighlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        // Kept as given, so getLineWidth returns dp; MPAndroidChart clamps the width to 0 to 10
        // and converts it to pixels.
        mLineWidth = width;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    /** Circle radius in dp. */
    public void setCircleRadius(float radius) {
        // Kept as given; MPAndroidChart converts the radius to pixels and ignores radii below 1.
        mCircleRadius = radius;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public IFillFormatter getFillFormatter() {
        return mFillFormatter;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        // Null is kept here; MPAndroidChart puts its default fill formatter in place of null.
        mFillFormatter = formatter;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }
}
