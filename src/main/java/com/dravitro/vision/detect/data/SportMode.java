package com.dravitro.vision.detect.data;

/**
 * Description: 运动模式
 * The ordinal is stored in the database (TypeConvertUtil), so the constants keep this order.
 */
public enum SportMode {
    TIME(1001),//时长目标
    COUNT(1002),//次数目标
    FREE(1003);//不设目标

    /**
     * The training type code used by the setting pages: 1001 time, 1002 count, 1003 no target.
     */
    public final int code;

    SportMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
