/*
 * Wraps a layout whose root is itself a NonSwipeableViewPager and exposes that one view as both
 * root and viewPager. inflate builds the view and passes it to bind, which rejects a null root and
 * casts it without searching for children.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import next.smart.aijump.R;
import next.smart.aijump.feature.view.NonSwipeableViewPager;

public final class ActivityNewUserGuideBinding implements ViewBinding {
  public final NonSwipeableViewPager rootView;

  public final NonSwipeableViewPager viewPager;

  public ActivityNewUserGuideBinding(NonSwipeableViewPager rootView,
      NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  public NonSwipeableViewPager getRoot() {
    return rootView;
  }

  public static ActivityNewUserGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewUserGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewUserGuideBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewPager and rootView end up as the same object; a root of any other type fails this cast.
    NonSwipeableViewPager viewPager = (NonSwipeableViewPager) rootView;

    return new ActivityNewUserGuideBinding((NonSwipeableViewPager) rootView, viewPager);
  }
}
