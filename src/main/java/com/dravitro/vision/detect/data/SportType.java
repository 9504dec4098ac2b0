package com.dravitro.vision.detect.data;

/**
 * Description: 运动的项目
 */
public enum SportType {
    /**
     * Appending new values keeps the ordinals of existing ones unchanged.
     */
    JUMP_ROPE,//跳绳
    HIGH_KNEE,//高抬腿
    JUMP_JACK,//开合跳
    HULA_LOPE,//呼啦圈
}
