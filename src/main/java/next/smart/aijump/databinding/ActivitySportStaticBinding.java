/*
 * Exposes a caller-assigned LinearLayout as the root; getRoot returns null until rootView is set.
 */
package next.smart.aijump.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivitySportStaticBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
