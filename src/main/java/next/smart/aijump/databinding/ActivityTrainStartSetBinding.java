/*
 * Binds a RelativeLayout-rooted layout to nine child views: four ImageViews, one FrameLayout and
 * four LinearLayouts. Both inflate overloads end in bind, which looks up each child by resource id
 * in a fixed order. bind builds the binding only when all nine exist. The first missing id ends
 * the lookups and is reported by resource name through a NullPointerException.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import next.smart.aijump.R;

public final class ActivityTrainStartSetBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final FrameLayout frameLayout;

  public final ImageView fourthIcon;

  public final LinearLayout llTabCount;

  public final LinearLayout llTabFreemode;

  public final LinearLayout llTabTime;

  public final LinearLayout fourthLayout;

  /**
   * Parameters of the same type are easy to swap unnoticed, so their order must match bind. There,
   * firstLayout becomes llTabCount, secondLayout becomes llTabFreemode, thirdLayout becomes
   * llTabTime, and the icon found under R.id.T becomes fourthIcon.
   */
  public ActivityTrainStartSetBinding(RelativeLayout rootView, ImageView firstImage,
      ImageView secondImage, ImageView thirdImage, FrameLayout frameLayout,
      ImageView fourthImage, LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout, LinearLayout fourthLayout) {
    this.rootView = rootView;
    this.firstIcon = firstImage;
    this.secondIcon = secondImage;
    this.thirdIcon = thirdImage;
    this.frameLayout = frameLayout;
    this.fourthIcon = fourthImage;
    this.llTabCount = firstLayout;
    this.llTabFreemode = secondLayout;
    this.llTabTime = thirdLayout;
    this.fourthLayout = fourthLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root stays detached and has no container layout params.
   */
  public static ActivityTrainStartSetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and then added by hand, so parent must be non-null whenever
   * attachToParent is true.
   */
  public static ActivityTrainStartSetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTrainStartSetBinding bind(View rootView) {
    // Any missing view breaks out with its id.
    int id;
    // Lookups run in order and id is updated before each one. With R.id.T absent, the three icon
    // lookups and R.id.F succeed and the break leaves id at R.id.T. The four LinearLayout ids are
    // then never searched.
    missingId: {
      id = R.id.c;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.e;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.f;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // The FrameLayout is looked up between the icons, so it takes the fifth constructor slot
      // ahead of fourthImage.
      id = R.id.F;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.T;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.l0;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.n0;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.o0;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.p0;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new ActivityTrainStartSetBinding((RelativeLayout) rootView, firstImage, secondImage,
          thirdImage, frameLayout, fourthImage, firstLayout, secondLayout, thirdLayout,
          fourthLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
