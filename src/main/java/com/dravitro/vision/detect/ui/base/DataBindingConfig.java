/*
 * Holds what DataBindingActivity needs to bind a layout: its layout id, one variable id with its
 * view model, and extra variable values keyed by variable id.
 */
package com.dravitro.vision.detect.ui.base;

import android.util.SparseArray;

import androidx.lifecycle.ViewModel;

public class DataBindingConfig {
    public final int layoutId;

    public final int variableId;

    public final ViewModel viewModel;

    public final SparseArray<Object> bindingParams = new SparseArray<>();

    /**
     * The Integer arguments are unboxed, so null for either throws NullPointerException.
     */
    public DataBindingConfig(Integer layoutId, Integer variableId, ViewModel viewModel) {
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.viewModel = viewModel;
    }

    /**
     * The first value for an id wins: later calls with the same id are ignored unless the stored
     * value is null. Returns this for chaining.
     */
    public DataBindingConfig addBindingParam(Integer variableId,Object object){
        if (bindingParams.get(variableId) == null){
            this.bindingParams.put(variableId,object);
        }
        return this;
    }

    public SparseArray<Object> getBindingParams(){return this.bindingParams;}

    public int getLayoutId() {
        return this.layoutId;
    }

    public int getVariableId() {
        return this.variableId;
    }

    public ViewModel getViewModel() {
        return this.viewModel;
    }
}
