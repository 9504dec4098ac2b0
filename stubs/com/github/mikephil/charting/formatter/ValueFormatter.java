// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter: turns a value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
