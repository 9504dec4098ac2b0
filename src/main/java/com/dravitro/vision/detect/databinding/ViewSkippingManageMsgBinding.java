package com.dravitro.vision.detect.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import temp.view.LightView;

/**
 * Binding of view_skipping_manage_msg, the hints and countdowns that SkippingMsgView inflates.
 */
public abstract class ViewSkippingManageMsgBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout countdownLayout;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ImageView hintImage;

  @NonNull
  public final LinearLayout hintLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LightView loadingView;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final TextView pauseTip;

  @NonNull
  public final TextView startTip;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView targetTip;

  protected ViewSkippingManageMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, FrameLayout countdownLayout, TextView countdownText,
      ImageView hintImage, LinearLayout hintLayout, TextView hintText, LightView loadingView,
      LinearLayout messageLayout, TextView modeText, TextView pauseTip, TextView startTip,
      LinearLayout statusLayout, TextView targetTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.countdownLayout = countdownLayout;
    this.countdownText = countdownText;
    this.hintImage = hintImage;
    this.hintLayout = hintLayout;
    this.hintText = hintText;
    this.loadingView = loadingView;
    this.messageLayout = messageLayout;
    this.modeText = modeText;
    this.pauseTip = pauseTip;
    this.startTip = startTip;
    this.statusLayout = statusLayout;
    this.targetTip = targetTip;
  }
}
