/*
 * Binds a FrameLayout-rooted layout to ten typed child views: two ImageViews, four TextViews, two
 * LinearLayouts and two RecyclerViews. inflate creates the hierarchy and delegates to bind, which
 * resolves every child by resource id in a fixed sequence from R.id.c to R.id.p1. bind builds the
 * binding only when all ten are found. The first missing child ends the search and is reported by
 * resource name in a NullPointerException.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import next.smart.aijump.R;

public final class ActivityPurchaseCenterBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView back;

  public final TextView btnGetFreeTrial;

  public final TextView subtitleText;

  public final ImageView iconImage;

  public final LinearLayout llRestorePurchase;

  public final TextView payTextAgreement;

  public final LinearLayout payTextAgreementView;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public final TextView footerText;

  /**
   * Arguments map by position, so several parameter names differ from their fields. titleText
   * fills btnGetFreeTrial, priceText fills payTextAgreement, extraText fills footerText, and the
   * two LinearLayouts go to llRestorePurchase and then payTextAgreementView.
   */
  public ActivityPurchaseCenterBinding(FrameLayout rootView, ImageView imageView,
      TextView titleText, TextView subtitleText, ImageView iconImage,
      LinearLayout firstLayout, TextView priceText, LinearLayout secondLayout,
      RecyclerView firstList, RecyclerView secondList, TextView extraText) {
    this.rootView = rootView;
    this.back = imageView;
    this.btnGetFreeTrial = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.llRestorePurchase = firstLayout;
    this.payTextAgreement = priceText;
    this.payTextAgreementView = secondLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.footerText = extraText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root is not attached and receives no container layout params.
   */
  public static ActivityPurchaseCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only by the inflater and then receives addView, so it must be non-null whenever
   * attachToParent is true.
   */
  public static ActivityPurchaseCenterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPurchaseCenterBinding bind(View rootView) {
    // Any missing view breaks out with its id.
    int id;
    // For example, a layout lacking R.id.M0 passes the first seven lookups and breaks with id
    // equal to R.id.M0. R.id.N0 and R.id.p1 are then never checked.
    missingId: {
      id = R.id.c;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.l;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.r;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.E;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.g0;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.v0;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.w0;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The two RecyclerViews are fetched as plain views; this class attaches no adapter or layout
      // manager to them.
      id = R.id.M0;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.N0;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.p1;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new ActivityPurchaseCenterBinding((FrameLayout) rootView, imageView, titleText,
          subtitleText, iconImage, firstLayout, priceText, secondLayout, firstList, secondList,
          extraText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
