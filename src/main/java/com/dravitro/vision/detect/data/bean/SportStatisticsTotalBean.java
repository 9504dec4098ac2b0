/*
 * Groups several session statistics in a list that starts empty.
 */
package com.dravitro.vision.detect.data.bean;

import java.util.ArrayList;
import java.util.List;

public class SportStatisticsTotalBean extends BaseJson {

    public List<SportStatisticsBean> sportDataList = new ArrayList<>();

}
