/*
 * Binds a FrameLayout-rooted layout to eight typed child views: two ImageViews, four TextViews and
 * two EditTexts. Either inflate overload builds the hierarchy and delegates to bind. bind finds
 * each child by resource id in a fixed order and constructs the binding only if all eight are
 * present. A missing child stops the search and raises a NullPointerException carrying that
 * child's resource name.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import next.smart.aijump.R;

public final class ActivityLoginBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView back;

  public final TextView btnLogin;

  public final TextView btnSendVerifyCode;

  public final ImageView iconImage;

  public final EditText passwordInput;

  public final EditText usernameInput;

  public final TextView tvAgreePolicy;

  public final TextView tvSkipLogin;

  /**
   * Arguments map by position, so parameter names differ from field names: firstInput fills
   * passwordInput and secondInput fills usernameInput, following the order in which bind finds
   * R.id.I and then R.id.J. Both TextView slots are easy to swap without any compile error.
   */
  public ActivityLoginBinding(FrameLayout rootView, ImageView imageView,
      TextView firstText, TextView secondText, ImageView logoImage,
      EditText firstInput, EditText secondInput, TextView titleText,
      TextView thirdText) {
    this.rootView = rootView;
    this.back = imageView;
    this.btnLogin = firstText;
    this.btnSendVerifyCode = secondText;
    this.iconImage = logoImage;
    this.passwordInput = firstInput;
    this.usernameInput = secondInput;
    this.tvAgreePolicy = titleText;
    this.tvSkipLogin = thirdText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given container layout params.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only by the inflater, and addView is called on it afterwards, so a null
   * parent with attachToParent true fails.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    // Any missing view breaks out with its id.
    int id;
    // The first absent id wins. For example, a layout lacking R.id.X0 passes the first six lookups
    // and breaks with id equal to R.id.X0, and R.id.x1 is never searched.
    missingId: {
      id = R.id.c;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.o;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.u;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.C;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.I;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.J;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.X0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.x1;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Casting requires a FrameLayout root; any other type throws ClassCastException instead of
      // the missing-view error.
      return new ActivityLoginBinding((FrameLayout) rootView, imageView, firstText, secondText,
          logoImage, firstInput, secondInput, titleText, thirdText);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
