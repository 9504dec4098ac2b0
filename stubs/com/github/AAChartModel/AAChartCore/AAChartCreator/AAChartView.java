// Stand-in for AAChartCore's com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartView: a plain View that holds
// the chart model it is given; it draws nothing itself.
package com.github.AAChartModel.AAChartCore.AAChartCreator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AAChartView extends View {

    private AAChartModel chartModel;

    public AAChartView(Context context) {
        super(context);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AAChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void aa_drawChartWithChartModel(AAChartModel chartModel) {
        this.chartModel = chartModel;
        invalidate();
    }
}
