package com.dravitro.vision.detect.ui.base;

import androidx.lifecycle.ViewModel;

/**
 * page state holder
 * 
 * StateHolder 类继承自 ViewModel ，是一个空的基类，用于作为状态容器的基础类。
 */
public class StateHolder extends ViewModel {

}
