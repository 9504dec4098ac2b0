// Stand-in for AAChartCore's com.github.AAChartModel.AAChartCore.AATools.AAGradientColor: builds a Highcharts linear
// gradient colour object ({linearGradient: {x1, y1, x2, y2}, stops: [[0, start], [1, end]]}).
package com.github.AAChartModel.AAChartCore.AATools;

import java.util.HashMap;
import java.util.Map;

public class AAGradientColor {

    public static Map<String, Object> linearGradient(AALinearGradientDirection direction,
                                                     String startColor, String endColor) {
        Map<String, Object> position = new HashMap<>();
        position.put("x1", 0);
        position.put("y1", 0);
        position.put("x2", direction == AALinearGradientDirection.ToRight ? 1 : 0);
        position.put("y2", direction == AALinearGradientDirection.ToBottom ? 1 : 0);

        Map<String, Object> gradient = new HashMap<>();
        gradient.put("linearGradient", position);
        gradient.put("stops", new Object[][]{{0, startColor}, {1, endColor}});
        return gradient;
    }
}
