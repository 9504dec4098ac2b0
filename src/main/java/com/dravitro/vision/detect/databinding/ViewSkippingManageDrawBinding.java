package com.dravitro.vision.detect.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_skipping_manage_draw, the overlay that SkippingDrawView inflates.
 */
public abstract class ViewSkippingManageDrawBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutGoneDraw;

  @NonNull
  public final LinearLayout layoutShowDraw;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMinuteOnes;

  @NonNull
  public final TextView tvMinuteTens;

  @NonNull
  public final TextView tvSecondOnes;

  @NonNull
  public final TextView tvSecondTens;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  protected ViewSkippingManageDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutGoneDraw, LinearLayout layoutShowDraw, TextView tvAppName, TextView tvCount,
      TextView tvDate, TextView tvMinuteOnes, TextView tvMinuteTens, TextView tvSecondOnes,
      TextView tvSecondTens, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGoneDraw = layoutGoneDraw;
    this.layoutShowDraw = layoutShowDraw;
    this.tvAppName = tvAppName;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvMinuteOnes = tvMinuteOnes;
    this.tvMinuteTens = tvMinuteTens;
    this.tvSecondOnes = tvSecondOnes;
    this.tvSecondTens = tvSecondTens;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }
}
