/*
 * A ViewBinding exposing a public, reassignable LinearLayout root field, which getRoot returns as
 * currently set.
 */
package next.smart.aijump.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WheelViewBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
