// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.ILineDataSet: a set of line entries.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {

    float getYMin();

    float getYMax();
}
