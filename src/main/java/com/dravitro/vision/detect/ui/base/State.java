/*
 * An ObservableField that also notifies when the same reference is set again, unless silent, and
 * runs an optional callback when the value reference changes.
 */
package com.dravitro.vision.detect.ui.base;

import androidx.databinding.ObservableField;

/**
 * 包装页面状态数据，支持静默更新
 * State 类是一个用于包装页面状态数据的类，它继承自 ObservableField ，允许在状态更新时选择不触发通知。
 * 核心功能
 * 静默更新支持 ：创建时可指定是否静默更新
 * 带回调的更新方法 ：支持在值变化时执行回调
 */

public class State<T> extends ObservableField<T> {
    public final boolean silent;

    public State(T value) {
        this(value, false);
    }

    public State(T value, boolean silent) {
        super(value);
        this.silent = silent;
    }

    @Override
    public void set(T value) {
        setWithCallback(value, null);
    }

    public void setWithCallback(T value, DiffCallback<T> diff) {
        // Compares by reference, so equal but distinct objects count as changed.
        final boolean unchanged = get() == value;
        super.set(value);
        // super.set notifies only on a changed value, so this forces a refresh when the same
        // object is set again, e.g. after mutating it; silent turns off only this forced notice.
        if (!silent && unchanged) {
            notifyChange();
        }
        if (!unchanged && diff != null) {
            diff.onDiffChanged(value);
        }
    }

    public interface DiffCallback<T> {
        void onDiffChanged(T newValue);
    }
}
