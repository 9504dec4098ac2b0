/*
 * Exposes only a mutable LinearLayout field; getRoot returns it, null before any assignment.
 */
package next.smart.aijump.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogConfirmationBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
