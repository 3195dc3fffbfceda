/*
 * Binds the subscription screen: a ConstraintLayout root, a progress bar, a title row and a
 * WebView. inflate inflates the layout, attaches it if asked and checks five ids in order. It then
 * builds the binding, or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class SubscriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final WebView webView;

  public SubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rlTitle = rlTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater use its layout params; the
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // iv_back and tv_title are required but not stored: if either is missing, inflation fails,
      // yet the binding has no field for them.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(root, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(root, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout; only the
      // progress bar, title row and web view are passed on.
      return new SubscriptionBinding((ConstraintLayout) root, progressBar, rlTitle, webView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
