/*
 * Base for activities that make the status bar transparent with dark icons before
 * DataBindingActivity inflates the layout, and that hand out view models through a per-activity
 * ViewModelScope.
 */
package com.dravitro.vision.detect.ui.base;

import android.graphics.Color;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dravitro.vision.detect.util.BarUtils;

public abstract class BaseActivity extends DataBindingActivity {

    public final ViewModelScope viewModelScope = new ViewModelScope();

    /**
     * The scope builds its provider from this activity on first use, so each class maps to one
     * instance in this activity's store; the cast narrows it to T.
     */
    public <T extends ViewModel> T getViewModel(Class<T> clazz) {
        return clazz.cast(viewModelScope.getViewModel(this, clazz));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the status bar is set up ahead of the content view.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setActivityLightStatusBar(this, true);
        super.onCreate(savedInstanceState);
    }

}
