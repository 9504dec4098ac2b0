/*
 * A ViewBinding whose root is a public, reassignable RelativeLayout field; getRoot simply returns
 * that field's current value.
 */
package next.smart.aijump.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCustomerDayBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
