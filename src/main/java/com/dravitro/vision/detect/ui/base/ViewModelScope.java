package com.dravitro.vision.detect.ui.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * A class used to get instances with the view model store instance of the {@link androidx.lifecycle.ViewModelProvider}.
 */
public class ViewModelScope{
    public ViewModelProvider provider;

    public ViewModel getViewModel(AppCompatActivity activity, Class<? extends ViewModel> clazz){
        // The provider is bound to the first activity passed in. Later calls reuse it, whatever
        // activity they pass.
        if (provider == null) {
            provider = new ViewModelProvider(activity);
        }
        return provider.get(clazz);
    }

}
