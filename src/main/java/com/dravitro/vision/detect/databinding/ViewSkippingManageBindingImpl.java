/*
 * Concrete binding of view_skipping_manage: it finds the fourteen views with ids plus the root
 * FrameLayout in one pass over the inflated tree and hands them to the base class fields. The
 * layout has no variables and no expressions, so invalidation, variable setting and field changes
 * only keep the dirty flag in step.
 */
package com.dravitro.vision.detect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravitro.vision.detect.R;

/**
 * Views are only looked up here; this class never writes to them.
 */
public class ViewSkippingManageBindingImpl extends ViewSkippingManageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root layout; the views follow in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.detectView, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.msgView, 3);
        sViewsWithIds.put(R.id.setProgressLayout, 4);
        sViewsWithIds.put(R.id.setProgressText, 5);
        sViewsWithIds.put(R.id.flipButton, 6);
        sViewsWithIds.put(R.id.exitButton, 7);
        sViewsWithIds.put(R.id.controlPanel, 8);
        sViewsWithIds.put(R.id.musicButton, 9);
        sViewsWithIds.put(R.id.pauseButton, 10);
        sViewsWithIds.put(R.id.pauseLayout, 11);
        sViewsWithIds.put(R.id.resumeButton, 12);
        sViewsWithIds.put(R.id.finishButton, 13);
        sViewsWithIds.put(R.id.restMsgView, 14);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ViewSkippingManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the fourteen views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Slots come from sViewsWithIds and go to the base constructor in its alphabetical parameter
     * order; for example controlPanel is slot 8 and detectView slot 1, so a change to either list
     * must keep each slot paired with its view.
     */
    public ViewSkippingManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (temp.view.VisionView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (temp.view.SkippingMsgView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (temp.view.SkippingRestMsgView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (temp.view.SkippingDrawView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The layout declares no variables, so one bit is enough.
                mDirtyFlags = 0x1L;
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
     * The id is not checked and nothing is stored, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
