/*
 * Declares the typed view references of view_skipping_manage for the concrete binding class: the
 * constructor takes each view already found in the inflated layout and stores it in a final field,
 * so callers such as SkippingManageView reach the views without findViewById. A subclass decides
 * which inflated view goes to which parameter.
 */
package com.dravitro.vision.detect.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import temp.view.SkippingDrawView;
import temp.view.SkippingMsgView;
import temp.view.SkippingRestMsgView;
import temp.view.VisionView;

/**
 * Binding of view_skipping_manage, the session screen that SkippingManageView inflates.
 */
public abstract class ViewSkippingManageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout controlPanel;

  @NonNull
  public final VisionView detectView;

  @NonNull
  public final TextView exitButton;

  @NonNull
  public final TextView finishButton;

  @NonNull
  public final ImageView flipButton;

  @NonNull
  public final SkippingMsgView msgView;

  @NonNull
  public final ImageView musicButton;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final LinearLayout pauseLayout;

  @NonNull
  public final SkippingRestMsgView restMsgView;

  @NonNull
  public final TextView resumeButton;

  @NonNull
  public final LinearLayout setProgressLayout;

  @NonNull
  public final TextView setProgressText;

  @NonNull
  public final SkippingDrawView titleBar;

  /**
   * Parameters follow the field names in alphabetical order, not layout order; a subclass must
   * pass the views in exactly this order, and since several share a type, a swap would still
   * compile.
   */
  protected ViewSkippingManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout controlPanel, VisionView detectView, TextView exitButton, TextView finishButton,
      ImageView flipButton, SkippingMsgView msgView, ImageView musicButton, ImageView pauseButton,
      LinearLayout pauseLayout, SkippingRestMsgView restMsgView, TextView resumeButton,
      LinearLayout setProgressLayout, TextView setProgressText, SkippingDrawView titleBar) {
    // _localFieldCount is the number of observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.controlPanel = controlPanel;
    this.detectView = detectView;
    this.exitButton = exitButton;
    this.finishButton = finishButton;
    this.flipButton = flipButton;
    this.msgView = msgView;
    this.musicButton = musicButton;
    this.pauseButton = pauseButton;
    this.pauseLayout = pauseLayout;
    this.restMsgView = restMsgView;
    this.resumeButton = resumeButton;
    this.setProgressLayout = setProgressLayout;
    this.setProgressText = setProgressText;
    this.titleBar = titleBar;
  }
}
