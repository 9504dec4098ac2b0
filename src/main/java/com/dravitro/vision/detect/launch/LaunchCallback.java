package com.dravitro.vision.detect.launch;

/**
 * 启动回调
 */
public class LaunchCallback {
}
