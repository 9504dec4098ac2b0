/*
 * Holds one workout's settings: sport type, mode, time, count, number of sets and rest. The
 * constructor sets every value once, and the class exposes them only through getters, with no
 * setters. It is Serializable through BaseJson.
 */
package com.dravitro.vision.detect.data.bean;

import com.dravitro.vision.detect.data.SportMode;
import com.dravitro.vision.detect.data.SportType;

public class SportConfig extends BaseJson {
    private SportType type;
    private SportMode mode;
    private int time;
    private int count;
    private int set;
    private int rest;

    /**
     * No checks are made: a null type or mode and zero or negative numbers are stored as given.
     */
    public SportConfig(SportType type, SportMode mode, int time, int count,
                       int set, int rest) {
        this.type = type;
        this.mode = mode;
        this.time = time;
        this.count = count;
        this.set = set;
        this.rest = rest;
    }

    public int getCount() {
        return count;
    }

    public SportMode getMode() {
        return mode;
    }

    public int getRest() {
        return rest;
    }

    public int getSet() {
        return set;
    }

    public int getTime() {
        return time;
    }

    public SportType getType() {
        return type;
    }
}
