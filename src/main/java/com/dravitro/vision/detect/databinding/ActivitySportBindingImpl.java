/*
 * Binds activity_sport: it finds the root FrameLayout and skippingManageView, and pushes the
 * callback variable into skippingManageView whenever it is set or the whole binding is
 * invalidated. Dirty bits in mDirtyFlags record what changed; setCallback and invalidateAll set
 * bits and request a rebind, and executeBindings takes and clears the bits under the lock before
 * touching the view.
 */
package com.dravitro.vision.detect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravitro.vision.detect.BR;
import com.dravitro.vision.detect.R;
import com.dravitro.vision.detect.ui.activity.SportActivity;

import temp.view.SkippingManageView;

/**
 * Binding of activity_sport: the variable callback is handed to skippingManageView.setCallback;
 * vm (SportActivity.SportStates) is kept but no view shows it.
 */
public class ActivitySportBindingImpl extends ViewDataBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.skippingManageView, 1);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final SkippingManageView skippingManageView;
    // variables
    @Nullable
    public SkippingManageView.ResultCallback mCallback;
    @Nullable
    public SportActivity.SportStates mVm;

    public ActivitySportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root plus skippingManageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ActivitySportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: neither variable is watched for inner changes, so onFieldChange never
        // sets a bit.
        super(bindingComponent, root, 0);
        this.skippingManageView = (SkippingManageView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is callback, bit 1 vm; 0x4 marks a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id this layout does not declare, so the caller can tell the
     * variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.callback == variableId) {
            setCallback((SkippingManageView.ResultCallback) variable);
        }
        else if (BR.vm == variableId) {
            setVm((SportActivity.SportStates) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable SkippingManageView.ResultCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no bit is set and no rebind is requested, and no binding
     * expression reads vm.
     */
    public void setVm(@Nullable SportActivity.SportStates Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a setter that runs during the view update set fresh
            // bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        SkippingManageView.ResultCallback callback = mCallback;

        // 0x5 is callback (0x1) or full rebind (0x4); after construction the flags are 0x4, so the
        // view gets the current callback even when it is null.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.skippingManageView.setCallback(callback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): vm
        flag 2 (0x3L): null
    flag mapping end*/
    //end
}
