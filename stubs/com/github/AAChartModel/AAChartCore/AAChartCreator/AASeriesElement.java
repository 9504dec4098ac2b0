// Stand-in for AAChartCore's com.github.AAChartModel.AAChartCore.AAChartCreator.AASeriesElement: one chart series,
// a plain builder holding its values.
package com.github.AAChartModel.AAChartCore.AAChartCreator;

public class AASeriesElement {

    public Boolean enableMouseTracking;
    public Boolean allowPointSelect;
    public Float lineWidth;
    public Object fillColor;
    public Object color;
    public Float innerSize;
    public Object[] data;

    public AASeriesElement enableMouseTracking(Boolean prop) {
        enableMouseTracking = prop;
        return this;
    }

    public AASeriesElement allowPointSelect(Boolean prop) {
        allowPointSelect = prop;
        return this;
    }

    public AASeriesElement lineWidth(Float prop) {
        lineWidth = prop;
        return this;
    }

    public AASeriesElement fillColor(Object prop) {
        fillColor = prop;
        return this;
    }

    public AASeriesElement color(Object prop) {
        color = prop;
        return this;
    }

    public AASeriesElement innerSize(Float prop) {
        innerSize = prop;
        return this;
    }

    public AASeriesElement data(Object[] prop) {
        data = prop;
        return this;
    }
}
