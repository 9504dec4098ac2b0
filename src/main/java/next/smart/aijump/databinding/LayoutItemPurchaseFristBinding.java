/*
 * A ViewBinding whose root is a public, mutable FrameLayout field; getRoot returns whatever that
 * field currently holds.
 */
package next.smart.aijump.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemPurchaseFristBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
