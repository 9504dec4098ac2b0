/*
 * Binds a CustomerMonthPager and two TextViews inside an inflated layout rooted at a FrameLayout.
 * inflate creates the tree, adds it to the parent only on request and passes it to bind. bind
 * resolves R.id.t0, R.id.l1 and R.id.O1 in that order and throws a NullPointerException naming the
 * first missing one.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ldf.calendar.view.CustomerMonthPager;

import next.smart.aijump.R;

public final class FragmentCalendarDataBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomerMonthPager calendarPager;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public FragmentCalendarDataBinding(@NonNull FrameLayout rootView,
      @NonNull CustomerMonthPager calendarPager, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.calendarPager = calendarPager;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater so layout params can be derived from it, but the view is not
    // attached there. Attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.t0;
      // The assignment casts the found view. A view under R.id.t0 that is not a CustomerMonthPager
      // throws ClassCastException instead of reaching the missing-view message.
      CustomerMonthPager calendarPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarPager == null) {
        break missingId;
      }

      id = R.id.l1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.O1;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Requires a FrameLayout root for the cast.
      return new FragmentCalendarDataBinding((FrameLayout) rootView, calendarPager, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
