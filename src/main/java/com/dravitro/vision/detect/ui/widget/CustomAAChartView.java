/*
 * An AAChartView subclass that adds nothing and forwards its three constructors; the two-argument
 * one lets it be inflated from XML layouts.
 */
package com.dravitro.vision.detect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartView;

public class CustomAAChartView extends AAChartView {
    public CustomAAChartView(Context context) {
        super(context);
    }

    public CustomAAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAAChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
