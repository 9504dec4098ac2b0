// Stand-in for AAChartCore's com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartModel: the chart options, a
// plain builder holding its values.
package com.github.AAChartModel.AAChartCore.AAChartCreator;

/**
 * Each setter stores its argument and returns this; unlike the library's model, no defaults are
 * set, so untouched options stay null.
 */
public class AAChartModel {

    public String chartType;
    public String title;
    public String[] categories;
    public Float markerRadius;
    public Float yAxisLineWidth;
    public Float yAxisGridLineWidth;
    public Boolean touchEventEnabled;
    public String yAxisTitle;
    public Object backgroundColor;
    public Boolean legendEnabled;
    public Boolean gradientColorEnable;
    public Boolean tooltipEnabled;
    public AASeriesElement[] series;

    public AAChartModel chartType(String prop) {
        chartType = prop;
        return this;
    }

    public AAChartModel title(String prop) {
        title = prop;
        return this;
    }

    public AAChartModel categories(String[] prop) {
        categories = prop;
        return this;
    }

    public AAChartModel markerRadius(Float prop) {
        markerRadius = prop;
        return this;
    }

    public AAChartModel yAxisLineWidth(Float prop) {
        yAxisLineWidth = prop;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(Float prop) {
        yAxisGridLineWidth = prop;
        return this;
    }

    public AAChartModel touchEventEnabled(Boolean prop) {
        touchEventEnabled = prop;
        return this;
    }

    public AAChartModel yAxisTitle(String prop) {
        yAxisTitle = prop;
        return this;
    }

    public AAChartModel backgroundColor(Object prop) {
        backgroundColor = prop;
        return this;
    }

    public AAChartModel legendEnabled(Boolean prop) {
        legendEnabled = prop;
        return this;
    }

    public AAChartModel gradientColorEnable(Boolean prop) {
        gradientColorEnable = prop;
        return this;
    }

    public AAChartModel tooltipEnabled(Boolean prop) {
        tooltipEnabled = prop;
        return this;
    }

    public AAChartModel series(AASeriesElement[] prop) {
        series = prop;
        return this;
    }
}
