/*
 * Static helpers that show or hide a view and draw an AAChartView from a model, each changing
 * visibility only when it differs from the current value.
 */
package com.dravitro.vision.detect.ui.bind;

import android.view.View;

import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartModel;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartView;

public final class BindingAdapterUtil {
    
    public static void setViewGone(View view, Boolean hidden) {
        // A null flag leaves visibility as it is.
        if (hidden == null) {
            return;
        }
        if (hidden) {
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
        } else {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void bindChartModel(AAChartView view, AAChartModel model) {
        // A GONE chart stays GONE but is still drawn; a null model hides only a VISIBLE chart,
        // using INVISIBLE so it keeps its layout space.
        if (model != null) {
            if (view.getVisibility() == View.INVISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            view.aa_drawChartWithChartModel(model);
        } else if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
