/*
 * Binds the views of an inflated layout rooted at a RelativeLayout: a ScrollView and three
 * TextViews. inflate creates the tree without attaching it, optionally adds it to the parent, then
 * calls bind. bind resolves the children in order and stops at the first missing one with a
 * NullPointerException that carries its resource name. Field values are fixed at construction.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import next.smart.aijump.R;

public final class DialogAgreementProtocolBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvProtocolAgree;

  @NonNull
  public final TextView tvProtocolContent;

  @NonNull
  public final TextView tvProtocolDisagree;

  public DialogAgreementProtocolBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView scrollView, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    // Argument order decides the fields. The first text, looked up under R.id.t1, becomes
    // tvProtocolAgree; the second, under R.id.u1, becomes tvProtocolContent; the third, under
    // R.id.v1, becomes tvProtocolDisagree.
    this.tvProtocolAgree = firstText;
    this.tvProtocolContent = secondText;
    this.tvProtocolDisagree = thirdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementProtocolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still set. A missing R.id.u1 therefore skips the
    // R.id.v1 lookup, and the error reports u1 only.
    missingId: {
      id = R.id.Q0;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.u1;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.v1;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogAgreementProtocolBinding((RelativeLayout) rootView, scrollView, firstText,
          secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
