/*
 * Collects the views of an inflated layout rooted at a LinearLayout: two FrameLayouts, a TextView
 * and three WheelViews. Callers get an instance either from inflate or by calling bind directly on
 * an existing tree. inflate inflates without attaching, optionally adds the root to the given
 * parent and delegates to bind. bind checks six ids in a fixed order and throws a
 * NullPointerException with the resource name of the first missing one; on success every field is
 * non-null and final.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import next.smart.aijump.R;
import next.smart.aijump.feature.view.WheelView;

public final class DialogChooseBirthdayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout firstLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final FrameLayout secondLayout;

  @NonNull
  public final WheelView firstWheel;

  @NonNull
  public final WheelView wheelTwo;

  @NonNull
  public final WheelView thirdWheel;

  public DialogChooseBirthdayBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout firstLayout, @NonNull TextView textView,
      @NonNull FrameLayout secondLayout, @NonNull WheelView firstWheel,
      @NonNull WheelView wheelTwo, @NonNull WheelView thirdWheel) {
    this.rootView = rootView;
    // firstLayout is the FrameLayout under R.id.i and secondLayout the one under R.id.K. The three
    // wheels follow the lookup order R.id.S1, R.id.T1, R.id.W1.
    this.firstLayout = firstLayout;
    this.textView = textView;
    this.secondLayout = secondLayout;
    this.firstWheel = firstWheel;
    this.wheelTwo = wheelTwo;
    this.thirdWheel = thirdWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from parent while
    // leaving the attach decision to the next step.
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseBirthdayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.i;
      FrameLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.q;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.K;
      FrameLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The assignment casts the found view. A view of another type under R.id.S1 throws
      // ClassCastException instead of breaking out to the missing-view message.
      id = R.id.S1;
      WheelView firstWheel = ViewBindings.findChildViewById(rootView, id);
      if (firstWheel == null) {
        break missingId;
      }

      id = R.id.T1;
      WheelView wheelTwo = ViewBindings.findChildViewById(rootView, id);
      if (wheelTwo == null) {
        break missingId;
      }

      id = R.id.W1;
      WheelView thirdWheel = ViewBindings.findChildViewById(rootView, id);
      if (thirdWheel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogChooseBirthdayBinding((LinearLayout) rootView, firstLayout, textView,
          secondLayout, firstWheel, wheelTwo, thirdWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
