// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend: the chart legend's settings.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * Library also offers CIRCLE and LINE.
     */
    public enum LegendForm {
        SQUARE, NONE
    }

    private LegendForm mShape = LegendForm.SQUARE;

    public LegendForm getForm() {
        return mShape;
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }
}
