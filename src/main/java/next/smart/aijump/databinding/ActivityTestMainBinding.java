/*
 * Holds a caller-assigned LinearLayout root; getRoot returns null until rootView is set.
 */
package next.smart.aijump.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityTestMainBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
