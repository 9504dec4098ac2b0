/*
 * Binds activity_sport_statistics: it maps the nine views by id, watches eight observable fields
 * of the vm variable, and on each rebind copies their values into the texts, the chart and the
 * empty-state visibility, and wires backButton to the callback. Each observed field, the two
 * variables and a full-rebind marker own one bit of mDirtyFlags. Setters, invalidateAll and
 * onFieldChange set bits; executeBindings reads and clears them under the lock, then updates only
 * the views whose mask matches. All values are read first and the views are written after.
 */
package com.dravitro.vision.detect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dravitro.vision.detect.BR;
import com.dravitro.vision.detect.R;
import com.dravitro.vision.detect.ui.activity.SportStatisticsActivity;
import com.dravitro.vision.detect.ui.base.State;
import com.dravitro.vision.detect.ui.bind.BindingAdapterUtil;
import com.dravitro.vision.detect.ui.widget.CustomAAChartView;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartModel;

/**
 * Binding of activity_sport_statistics: vm (SportStatisticsActivity.StatisticsStates) fills the
 * texts, showEmpty switches between chartView and emptyLayout, chartModel is drawn into chartView,
 * and backButton calls callback.onBackClick.
 */
public class ActivitySportStatisticsBindingImpl extends ViewDataBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers decide which index of bindings the constructor casts to each view.
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.durationText, 3);
        sViewsWithIds.put(R.id.skippingNumText, 4);
        sViewsWithIds.put(R.id.kcalText, 5);
        sViewsWithIds.put(R.id.maxText, 6);
        sViewsWithIds.put(R.id.averageText, 7);
        sViewsWithIds.put(R.id.chartView, 8);
        sViewsWithIds.put(R.id.emptyLayout, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView averageText;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final CustomAAChartView chartView;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.LinearLayout emptyLayout;
    @NonNull
    public final android.widget.TextView kcalText;
    @NonNull
    public final android.widget.TextView maxText;
    @NonNull
    public final android.widget.TextView skippingNumText;
    @NonNull
    public final android.widget.TextView titleText;
    // variables
    @Nullable
    public SportStatisticsActivity.ClickProxy mCallback;
    @Nullable
    public SportStatisticsActivity.StatisticsStates mVm;
    // listeners
    private OnClickListenerImpl mCallbackOnBackClickAndroidViewViewOnClickListener;

    public ActivitySportStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivitySportStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 observed fields of vm: see the flag mapping at the end.
        super(bindingComponent, root, 8);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.durationText = (android.widget.TextView) bindings[3];
        this.skippingNumText = (android.widget.TextView) bindings[4];
        this.kcalText = (android.widget.TextView) bindings[5];
        this.maxText = (android.widget.TextView) bindings[6];
        this.averageText = (android.widget.TextView) bindings[7];
        this.chartView = (CustomAAChartView) bindings[8];
        this.emptyLayout = (android.widget.LinearLayout) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-rebind bit; it is in every mask of executeBindings, so the
                // first pass reads all fields and sets every view.
                mDirtyFlags = 0x400L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and changes nothing.
        if (BR.callback == variableId) {
            setCallback((SportStatisticsActivity.ClickProxy) variable);
        }
        else if (BR.vm == variableId) {
            setVm((SportStatisticsActivity.StatisticsStates) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable SportStatisticsActivity.ClickProxy Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // 0x100 is the callback bit; only the back button listener depends on it.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    public void setVm(@Nullable SportStatisticsActivity.StatisticsStates Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x200 is the vm bit; it is in every field mask (0x6xx), so a new vm re-registers all
            // eight fields and rewrites every text, the chart and the visibility.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed field has its own dirty bit, equal to 1 << localFieldId.
        if (localFieldId >= 0 && localFieldId < 8 && fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true makes the base class schedule a rebind; a change reported with a
            // fieldId other than BR.all sets no bit.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmAverageTextGet = null;
        AAChartModel vmChartModelGet = null;
        String vmDurationTextGet = null;
        String vmKcalTextGet = null;
        String vmMaxTextGet = null;
        Boolean vmShowEmptyGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShowEmptyGet = false;
        String vmSkippingNumTextGet = null;
        String vmTitleTextGet = null;
        OnClickListenerImpl callbackOnBackClickAndroidViewViewOnClickListener = null;
        SportStatisticsActivity.ClickProxy callback = mCallback;
        SportStatisticsActivity.StatisticsStates vm = mVm;

        // 0x6ff covers the eight field bits plus vm and full rebind, so a change of callback alone
        // (0x100) skips every field read.
        if ((dirtyFlags & 0x6ffL) != 0) {

            // Each block reads its field only when the field's own bit, vm or full rebind is set;
            // for example a change of averageText sets 0x1, so only this block and the averageText
            // write run.
            if ((dirtyFlags & 0x601L) != 0) {
                State<String> vmAverageText = null;
                if (vm != null) {
                    vmAverageText = vm.averageText;
                }
                // Registers a listener on the current field under local id 0, dropping the one on
                // a previous vm's field; with a null vm or null field nothing is watched and the
                // text becomes null.
                updateRegistration(0, vmAverageText);
                if (vmAverageText != null) {
                    vmAverageTextGet = vmAverageText.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableField<AAChartModel> vmChartModel = null;
                if (vm != null) {
                    vmChartModel = vm.chartModel;
                }
                // The chart model is an ObservableField rather than a State, but it is watched and
                // read the same way.
                updateRegistration(1, vmChartModel);
                if (vmChartModel != null) {
                    vmChartModelGet = vmChartModel.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                State<String> vmDurationText = null;
                if (vm != null) {
                    vmDurationText = vm.durationText;
                }
                updateRegistration(2, vmDurationText);
                if (vmDurationText != null) {
                    vmDurationTextGet = vmDurationText.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                State<String> vmKcalText = null;
                if (vm != null) {
                    vmKcalText = vm.kcalText;
                }
                updateRegistration(3, vmKcalText);
                if (vmKcalText != null) {
                    vmKcalTextGet = vmKcalText.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                State<String> vmMaxText = null;
                if (vm != null) {
                    vmMaxText = vm.maxText;
                }
                updateRegistration(4, vmMaxText);
                if (vmMaxText != null) {
                    vmMaxTextGet = vmMaxText.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                State<Boolean> vmShowEmpty = null;
                if (vm != null) {
                    vmShowEmpty = vm.showEmpty;
                }
                updateRegistration(5, vmShowEmpty);
                if (vmShowEmpty != null) {
                    vmShowEmptyGet = vmShowEmpty.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing value counts as not
                // empty.
                androidxDatabindingViewDataBindingSafeUnboxVmShowEmptyGet = ViewDataBinding.safeUnbox(vmShowEmptyGet);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                State<String> vmSkippingNumText = null;
                if (vm != null) {
                    vmSkippingNumText = vm.skippingNumText;
                }
                updateRegistration(6, vmSkippingNumText);
                if (vmSkippingNumText != null) {
                    vmSkippingNumTextGet = vmSkippingNumText.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                State<String> vmTitleText = null;
                if (vm != null) {
                    vmTitleText = vm.titleText;
                }
                updateRegistration(7, vmTitleText);
                if (vmTitleText != null) {
                    vmTitleTextGet = vmTitleText.get();
                }
            }
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // With a null callback the listener stays null and the back button gets no click
            // listener.
            if (callback != null) {
                callbackOnBackClickAndroidViewViewOnClickListener = (((mCallbackOnBackClickAndroidViewViewOnClickListener == null) ? (mCallbackOnBackClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCallbackOnBackClickAndroidViewViewOnClickListener).setValue(callback));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x601L) != 0) {
            this.averageText.setText(vmAverageTextGet);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            this.backButton.setOnClickListener(callbackOnBackClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // showEmpty hides the chart and shows the empty layout; the chart is drawn after this.
            BindingAdapterUtil.setViewGone(this.chartView, vmShowEmptyGet);
            // The layout gets the negation, so the two views get opposite flags; when showEmpty
            // holds null, chartView receives null while emptyLayout receives true.
            BindingAdapterUtil.setViewGone(this.emptyLayout, !androidxDatabindingViewDataBindingSafeUnboxVmShowEmptyGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // Runs after the visibility update; with a null vm the adapter receives a null model.
            BindingAdapterUtil.bindChartModel(this.chartView, vmChartModelGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.durationText.setText(vmDurationTextGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.kcalText.setText(vmKcalTextGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.maxText.setText(vmMaxTextGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.skippingNumText.setText(vmSkippingNumTextGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.titleText.setText(vmTitleTextGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SportStatisticsActivity.ClickProxy value;
        /**
         * Returns null for a null target, so setOnClickListener clears the listener instead of
         * installing one with no target.
         */
        public OnClickListenerImpl setValue(SportStatisticsActivity.ClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to ClickProxy.onBackClick.
            this.value.onBackClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.averageText
        flag 1 (0x2L): vm.chartModel
        flag 2 (0x3L): vm.durationText
        flag 3 (0x4L): vm.kcalText
        flag 4 (0x5L): vm.maxText
        flag 5 (0x6L): vm.showEmpty
        flag 6 (0x7L): vm.skippingNumText
        flag 7 (0x8L): vm.titleText
        flag 8 (0x9L): callback
        flag 9 (0xaL): vm
        flag 10 (0xbL): null
    flag mapping end*/
    //end
}
