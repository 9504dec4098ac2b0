/*
 * Binds a LinearLayout-rooted layout to one FrameLayout and three RelativeLayouts found beneath
 * it. inflate produces the view tree and calls bind, which resolves the four children by id in
 * order. bind returns a binding when all four exist, and otherwise throws a NullPointerException
 * with the resource name of the first absent one.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import next.smart.aijump.R;

public final class ActivityMainBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout contentFrame;

  public final RelativeLayout firstPanel;

  public final RelativeLayout secondPanel;

  public final RelativeLayout thirdPanel;

  /**
   * Fields are assigned by position. Swapping two RelativeLayout arguments would still compile but
   * would bind the wrong panels, because all three share one type.
   */
  public ActivityMainBinding(LinearLayout rootView, FrameLayout frameLayout,
      RelativeLayout firstLayout, RelativeLayout secondLayout, RelativeLayout thirdLayout) {
    this.rootView = rootView;
    this.contentFrame = frameLayout;
    this.firstPanel = firstLayout;
    this.secondPanel = secondLayout;
    this.thirdPanel = thirdLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root stays detached and has no container layout params.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it after
   * inflation.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Any missing view breaks out with its id.
    int id;
    // If R.id.H0 is absent, id already equals R.id.H0 when the break runs, so the message names it
    // and R.id.I0 is never searched.
    missingId: {
      id = R.id.M;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.G0;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.H0;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.I0;
      RelativeLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, frameLayout, firstLayout,
          secondLayout, thirdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
