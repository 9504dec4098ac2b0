// Stand-in for AAChartCore's com.github.AAChartModel.AAChartCore.AATools.AALinearGradientDirection: the direction
// a linear gradient runs in.
package com.github.AAChartModel.AAChartCore.AATools;

public enum AALinearGradientDirection {
    ToBottom, ToRight
}
