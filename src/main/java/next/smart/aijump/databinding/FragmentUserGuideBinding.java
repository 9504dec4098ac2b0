/*
 * Binds a layout rooted at a RelativeLayout to its two ImageView children and one TextView child.
 * inflate builds the view tree and passes it to bind. bind finds every child before the
 * constructor runs, so a returned binding never holds a null field. A missing child aborts binding
 * with a NullPointerException that names that child's resource.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import next.smart.aijump.R;

public final class FragmentUserGuideBinding implements ViewBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final ImageView secondImage;

  /**
   * Stores the views as given without checks; bind is the caller that has already confirmed each
   * one exists.
   */
  public FragmentUserGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firstImage,
      @NonNull TextView guideText, @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.guideText = guideText;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent only supplies layout params; the attachment is
    // done explicitly below.
    View root = inflater.inflate(R.layout.A, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.d;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.p;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.C1;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new FragmentUserGuideBinding((RelativeLayout) rootView, firstImage, guideText,
          secondImage);
    }
    // Reached only through a break, with id still holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
