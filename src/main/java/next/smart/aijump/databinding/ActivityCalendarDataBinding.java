/*
 * Holds typed references to the views of one inflated layout: a LinearLayout root, one ImageView,
 * three LinearLayouts and a NonSwipeableViewPager. A caller either inflates a new hierarchy
 * through an inflate overload, and both overloads end in bind, or passes an existing root straight
 * to bind. bind looks up each child by resource id and builds the binding only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import next.smart.aijump.R;
import next.smart.aijump.feature.view.NonSwipeableViewPager;

public final class ActivityCalendarDataBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final LinearLayout llTabCal;

  public final LinearLayout llTabCounts;

  public final LinearLayout llTabTime;

  public final NonSwipeableViewPager viewPager;

  /**
   * Stores the views exactly as given, with no lookup or null check, so bind is the path that
   * ensures every field is non-null.
   */
  public ActivityCalendarDataBinding(LinearLayout rootView,
      ImageView imageView, LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout, NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = imageView;
    this.llTabCal = firstLayout;
    this.llTabCounts = secondLayout;
    this.llTabTime = thirdLayout;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no container layout params and is not attached
   * anywhere.
   */
  public static ActivityCalendarDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attachToRoot false and added by hand afterwards, so parent must be
   * non-null whenever attachToParent is true.
   */
  public static ActivityCalendarDataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCalendarDataBinding bind(View rootView) {
    // Any missing view breaks out with its id.
    int id;
    // The lookups search beneath rootView, not rootView itself, in a fixed order, and id is set
    // before each one. If R.id.k0 is absent, the search stops there with id equal to R.id.k0, and
    // R.id.m0, R.id.o0 and R.id.Q1 are never checked.
    missingId: {
      id = R.id.N;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.k0;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.m0;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.o0;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.Q1;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCalendarDataBinding((LinearLayout) rootView, imageView, firstLayout,
          secondLayout, thirdLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
