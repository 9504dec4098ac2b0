/*
 * Binds a layout rooted at a RelativeLayout to two TextViews, a FrameLayout, a LinearLayout and
 * two WheelView children. inflate creates the view tree and passes it to bind. bind resolves the
 * six children in a fixed order and constructs the binding only once all are present, so no field
 * of a returned binding is null. The first child not found aborts binding with a
 * NullPointerException naming its resource, and later children are not looked up.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import next.smart.aijump.R;
import next.smart.aijump.feature.view.WheelView;

public final class LayoutTrainSettingDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final FrameLayout pickerFrame;

  @NonNull
  public final LinearLayout pickerContainer;

  @NonNull
  public final WheelView firstWheel;

  @NonNull
  public final WheelView secondWheel;

  /**
   * Stores the views without checks; bind is the caller that guarantees each one is present.
   */
  public LayoutTrainSettingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView leftText, @NonNull TextView rightText, @NonNull FrameLayout pickerFrame,
      @NonNull LinearLayout pickerContainer, @NonNull WheelView firstWheel,
      @NonNull WheelView secondWheel) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.rightText = rightText;
    this.pickerFrame = pickerFrame;
    this.pickerContainer = pickerContainer;
    this.firstWheel = firstWheel;
    this.secondWheel = secondWheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrainSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrainSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the parent only shapes layout params; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.M, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrainSettingDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing child; for example,
    // if both text views and the frame are found but the container is not, id holds R.id.q0.
    missingId: {
      id = R.id.q;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.s;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.L;
      FrameLayout pickerFrame = ViewBindings.findChildViewById(rootView, id);
      if (pickerFrame == null) {
        break missingId;
      }

      id = R.id.q0;
      LinearLayout pickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerContainer == null) {
        break missingId;
      }

      id = R.id.U1;
      // findChildViewById is generic, so a view with this id that is not a WheelView fails with
      // ClassCastException on assignment rather than yielding null.
      WheelView firstWheel = ViewBindings.findChildViewById(rootView, id);
      if (firstWheel == null) {
        break missingId;
      }

      id = R.id.V1;
      WheelView secondWheel = ViewBindings.findChildViewById(rootView, id);
      if (secondWheel == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new LayoutTrainSettingDialogBinding((RelativeLayout) rootView, leftText, rightText,
          pickerFrame, pickerContainer, firstWheel, secondWheel);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
