package com.dravitro.vision.detect.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;

/**
 * Binding of view_skipping_manage_rest_msg, named as SkippingRestMsgView uses it: primaryButton is
 * restPositiveButton, secondaryButton restNegativeButton, container the root, titleText
 * restTitleText and msgText restMsgText.
 */
public abstract class ViewSkippingManageRestMsgBinding extends ViewDataBinding {
  @NonNull
  public final SuperButton secondaryButton;

  @NonNull
  public final SuperButton primaryButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView titleText;

  protected ViewSkippingManageRestMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperButton secondaryButton, SuperButton primaryButton, RelativeLayout container, TextView msgText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    this.container = container;
    this.msgText = msgText;
    this.titleText = titleText;
  }
}
