/*
 * Wraps a layout whose root is a single FrameLayout and exposes that view both as the binding root
 * and as fragmentContainer. inflate creates the view and hands it to bind, which only null-checks
 * and casts the root because there are no child lookups.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import next.smart.aijump.R;

public final class ActivityGuideBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout fragmentContainer;

  public ActivityGuideBinding(FrameLayout rootView, FrameLayout frameLayout) {
    this.rootView = rootView;
    this.fragmentContainer = frameLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGuideBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the container, so both fields reference the same object, and a
    // root that is not a FrameLayout fails this cast.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new ActivityGuideBinding((FrameLayout) rootView, frameLayout);
  }
}
