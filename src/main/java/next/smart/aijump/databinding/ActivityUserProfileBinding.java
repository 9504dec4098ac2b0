/*
 * Binds a LinearLayout-rooted layout to seven child views: a CircleImageView, an ImageView, three
 * LinearLayouts and two TextViews. inflate creates the hierarchy and calls bind. bind finds the
 * children by resource id in order and constructs the binding only if all seven are present. A
 * missing child halts the search and surfaces as a NullPointerException naming its resource.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.CircleImageView;

import next.smart.aijump.R;

public final class ActivityUserProfileBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CircleImageView avatarImage;

  public final ImageView back;

  public final LinearLayout llAvatar;

  public final LinearLayout llBirthday;

  public final LinearLayout llName;

  public final TextView nameText;

  public final TextView emailText;

  /**
   * Mapping is by position: iconImage fills back, detailText fills emailText, and the three
   * layouts go to llAvatar, llBirthday and llName in that order.
   */
  public ActivityUserProfileBinding(LinearLayout rootView, CircleImageView avatarImage,
      ImageView iconImage, LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout, TextView nameText, TextView detailText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.back = iconImage;
    this.llAvatar = firstLayout;
    this.llBirthday = secondLayout;
    this.llName = thirdLayout;
    this.nameText = nameText;
    this.emailText = detailText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent leaves the root detached and without container layout params.
   */
  public static ActivityUserProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it after
   * inflation.
   */
  public static ActivityUserProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserProfileBinding bind(View rootView) {
    // Any missing view breaks out with its id.
    int id;
    // If R.id.f0 is missing, the avatar, icon and first two layout lookups succeed and id is left
    // at R.id.f0. R.id.a1 and R.id.m1 are then skipped.
    missingId: {
      id = R.id.b;
      // The lookup returns whatever type the target asks for, so a view of another class under
      // R.id.b fails with ClassCastException at this assignment.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.c;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.X;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.Y;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.f0;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.a1;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.m1;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityUserProfileBinding((LinearLayout) rootView, avatarImage, iconImage,
          firstLayout, secondLayout, thirdLayout, nameText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
