/*
 * Binds each subclass's layout through data binding in onCreate. It first calls initData, then
 * reads the subclass's DataBindingConfig to set the content view, attach the main view model and
 * apply any extra variables. The binding is kept until onDestroy unbinds and clears it. Subclasses
 * must supply both abstract methods.
 */
package com.dravitro.vision.detect.ui.base;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * base activity of DataBinding
 */
public abstract class DataBindingActivity extends AppCompatActivity {

    /**
     * init data first,then init ui is recommended  //数据的初始化放在最前面 ，数据初始完成后再初始化ui
     */
    public abstract void initData();

    public abstract DataBindingConfig getDataBindingConfig();

    public ViewDataBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before getDataBindingConfig, so the config can use data it prepared.
        initData();
        final DataBindingConfig dataBindingConfig = getDataBindingConfig();
        final ViewDataBinding binding = DataBindingUtil.setContentView(this, dataBindingConfig.getLayoutId());
        // Binding to this activity's lifecycle lets LiveData used in the layout update the views.
        binding.setLifecycleOwner(this);
        binding.setVariable(dataBindingConfig.getVariableId(), dataBindingConfig.getViewModel());
        final SparseArray<Object> bindingParams = dataBindingConfig.getBindingParams();
        final int size = bindingParams.size();
        // Extra params are applied after the main view model, so one sharing its variable id
        // replaces it.
        for (int i = 0; i < size; i++){
            binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
        }
        this.binding = binding;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding releases the views' listeners; binding is null afterwards, so it must not be
        // used after onDestroy.
        this.binding.unbind();
        this.binding = null;
    }
}
