/*
 * Holds direct references to the views of one inflated layout whose root is a RelativeLayout,
 * including a FixedContextWebView. Both inflate overloads create the tree and pass it to bind.
 * bind looks up four children in a fixed order and throws a NullPointerException naming the first
 * id it cannot find. The instance keeps only these final references, and getRoot returns the same
 * root it was given.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import next.smart.aijump.R;
import next.smart.aijump.views.FixedContextWebView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FixedContextWebView webView;

  public ActivityWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull TextView textView,
      @NonNull FixedContextWebView webView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    // The parameter named textView is stored in titleView, so the view found under R.id.H1 is read
    // through titleView.
    this.titleView = textView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so layout params can be derived from it, and
    // attaching is done by hand below. A true attachToParent with a null parent therefore fails at
    // addView.
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.c;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.y0;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.H1;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.R1;
      FixedContextWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((RelativeLayout) rootView, imageView, progressBar, textView,
          webView);
    }
    // This is reached only through a break, so id still holds the lookup that failed. For example,
    // if R.id.c was found but R.id.y0 was not, the message carries the resource name for y0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
