package com.dravitro.vision.detect.ui.base;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * A class that holds the view model store instance of the {@link androidx.lifecycle.ViewModelProvider}.
 */
public class ApplicationInstance implements ViewModelStoreOwner {
    public static final ApplicationInstance instance = new ApplicationInstance();
    public ViewModelStore viewModelStore;

    private ApplicationInstance() {
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // Created on first request and reused after that, so view models kept in this store live
        // as long as this singleton.
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        
        return viewModelStore;
    }
}
