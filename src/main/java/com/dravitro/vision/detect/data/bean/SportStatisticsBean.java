/*
 * Statistics for one training session: its start time, its duration and a list of average rates,
 * one per interval between start and stop. It has only plain getters and setters. sportData stays
 * null until setSportData is called.
 */
package com.dravitro.vision.detect.data.bean;

import java.util.List;

public class SportStatisticsBean extends BaseJson {

    //每次开始的时间
    private long startTime;
    //训练持续的时间
    private int duration;
    //起始时间到停止时间之间，每段时间的平均频率
    private List<Long> sportData;

    public int getDuration() {
        return duration;
    }

    public List<Long> getSportData() {
        return sportData;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSportData(List<Long> sportData) {
        this.sportData = sportData;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }



}
